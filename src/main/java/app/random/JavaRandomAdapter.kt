package app.random

import kotlin.random.Random

/**
 * Kotlin Random backed by a java.util.Random, so both APIs draw from the same generator.
 */
class JavaRandomAdapter(private val impl: java.util.Random = java.util.Random()) : Random() {

    // Keeps the upper bitCount bits of a random int; bitCount 0 gives 0.
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }
}
