package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityLike. */
public interface class_5568 {
    UUID method_5667();
}
