package net.belbelio.mixin;

import net.belbelio.client.ViewModel;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts held-item rendering per hand, using the visibility, override and transform values in
 * ViewModel.
 */
@Mixin(class_759.class)
public class MixinHeldItemRenderer {

	/**
	 * Set only when the HEAD handler pushes. It tells the RETURN handler whether to pop, so pushes
	 * and pops stay paired across calls.
	 */
	private boolean didPushMatrix = false;

	@Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
	private void scaleItems(class_742 player, float tickDelta,
			float pitch, class_1268 hand, float swingProgress, class_1799 item,
			float equipProgress, class_4587 matrices,
			class_4597 vertexConsumers, int light, CallbackInfo ci) {

		// Determine which arm this item is being rendered in
		boolean isMainHand = (hand == class_1268.field_5808);
		// Compares with 1 to decide handedness. The main/off mapping below depends on this
		// comparison.
		boolean isRightHanded = (player.method_6068().method_7362() == 1);

		// Determine if this item is in the left or right hand
		boolean isLeftHand;
		if (isMainHand) {
			isLeftHand = !isRightHanded; // The main hand is on the dominant side
		} else {
			isLeftHand = isRightHanded;  // The off hand is on the other side
		}

		// Check button state FIRST - if hand is disabled, skip entirely
		if (isLeftHand && !ViewModel.isLeftHandVisible()) {
			ci.cancel(); // Don't render left arm when left button is off
			return;
		}
		if (!isLeftHand && !ViewModel.isRightHandVisible()) {
			ci.cancel(); // Don't render right arm when right button is off
			return;
		}

		// Check if custom transforms should be applied (separate from visibility)
		boolean shouldOverride = isLeftHand ? ViewModel.isLeftOverrideEnabled() : ViewModel.isRightOverrideEnabled();

		// Returning here leaves didPushMatrix false, so the RETURN handler skips its pop.
		if (!shouldOverride) {
			// Hand is visible but overrides are off - render with default transform
			return;
		}

		// Must come before any transform below so that restoreMatrix's pop discards all of them.
		matrices.method_22903();
		didPushMatrix = true;

		// Get hand-specific settings
		float scale = (float) (isLeftHand ? ViewModel.getLeftHandScale() : ViewModel.getRightHandScale());

		// Apply base transforms
		matrices.method_46416(0.56F, -0.52F, -0.72F);

		// Move left hand to the left
		if (isLeftHand) {
			// Twice 0.56, so the left hand mirrors the right hand's base X about zero.
			matrices.method_46416(-1.12F, 0F, 0F);
		}

		// Pivot adjustment (apply before scaling)
		matrices.method_46416(-0.3F, 0.3F, 0F);

		// Apply scale
		matrices.method_22905(scale, scale, scale);

		// Return from pivot
		matrices.method_46416(0.3F, -0.3F, 0F);

		// Apply position offsets per hand
		double offsetX = isLeftHand ? ViewModel.getLeftOffsetX() : ViewModel.getRightOffsetX();
		double offsetY = isLeftHand ? ViewModel.getLeftOffsetY() : ViewModel.getRightOffsetY();
		double offsetZ = isLeftHand ? ViewModel.getLeftOffsetZ() : ViewModel.getRightOffsetZ();
		matrices.method_46416((float) offsetX, (float) offsetY, (float) offsetZ);

		// Apply rotation per hand (Euler angles in degrees, applied as rotations)
		double rotX = isLeftHand ? ViewModel.getLeftRotationX() : ViewModel.getRightRotationX();
		double rotY = isLeftHand ? ViewModel.getLeftRotationY() : ViewModel.getRightRotationY();
		double rotZ = isLeftHand ? ViewModel.getLeftRotationZ() : ViewModel.getRightRotationZ();

		// Rotations apply in X, Y, Z order, so changing the order changes the result for combined
		// angles. Zero angles are skipped.
		if (rotX != 0) {
			matrices.method_22907(class_7833.field_40714.rotationDegrees((float) rotX));
		}
		if (rotY != 0) {
			matrices.method_22907(class_7833.field_40716.rotationDegrees((float) rotY));
		}
		if (rotZ != 0) {
			matrices.method_22907(class_7833.field_40718.rotationDegrees((float) rotZ));
		}
	}

	@Inject(method = "method_3228", at = @At("RETURN"))
	private void restoreMatrix(class_742 player, float tickDelta,
			float pitch, class_1268 hand, float swingProgress, class_1799 item,
			float equipProgress, class_4587 matrices,
			class_4597 vertexConsumers, int light, CallbackInfo ci) {

		// Pops only what scaleItems pushed, then resets the flag for the next call.
		if (didPushMatrix) {
			matrices.method_22909();
			didPushMatrix = false;
		}
	}
}
