/*
 * set accepts null here, where DefaultedList rejects it.
 */
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

/** Stand-in for Minecraft's DefaultedList: a fixed-size list filled with a default. */
public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;

    public class_2371(int size, E fill) {
        elements = new Object[size];
        Arrays.fill(elements, fill);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int index, E element) {
        E old = (E) elements[index];
        elements[index] = element;
        return old;
    }

    @Override
    public int size() {
        return elements.length;
    }
}
