/*
 * Packs and unpacks 32- and 64-bit integers in byte arrays, in big- or little-endian order, either
 * singly or as int arrays that advance four bytes per element. The long helpers are built from two
 * int calls: for big-endian the high word goes first, and for little-endian the low word goes
 * first. No method checks bounds, so each offset needs 4 or 8 bytes of room or Java throws
 * ArrayIndexOutOfBoundsException.
 */
package app.crypto;

public abstract class ByteConversions
{
    public static int readIntBE(byte[] array, int offset)
    {
        // Each byte is masked with 0xff before shifting so that sign extension of a negative byte
        // cannot set higher bits; for example, bytes 01 02 03 04 give 0x01020304.
        return	((array[offset]    & 0xff) << 24) |
                ((array[offset + 1] & 0xff) << 16) |
                ((array[offset + 2] & 0xff) << 8) |
                ((array[offset + 3] & 0xff));
    }

    public static void readIntsBE(byte[] src, int srcOff, int[] dst)
    {
        // Fills all of dst and consumes dst.length * 4 bytes starting at srcOff.
        for (int i = 0; i < dst.length; ++i)
        {
            dst[i] = readIntBE(src, srcOff);
            srcOff += 4;
        }
    }

    public static long readLongBE(byte[] array, int offset)
    {
        // The low word is masked after widening; without the mask, a negative low int would
        // sign-extend and overwrite the high 32 bits with ones.
        return (((long)readIntBE(array, offset)) << 32) | ((long)readIntBE(array, offset + 4) & 0xffffffffL);
    }

    public static void writeIntBE(int n, byte[] output, int outOff)
    {
        // The unsigned shift plus the byte cast keep exactly the addressed 8 bits, so 0x01020304
        // is written as 01 02 03 04.
        output[outOff]     = (byte)(n >>> 24);
        output[outOff + 1] = (byte)(n >>> 16);
        output[outOff + 2] = (byte)(n >>> 8);
        output[outOff + 3] = (byte)(n);
    }

    public static void writeIntsBE(int[] src, byte[] dst, int dstOff)
    {
        for (int i = 0; i < src.length; ++i)
        {
            writeIntBE(src[i], dst, dstOff);
            dstOff += 4;
        }
    }

    public static void writeIntLE(int n, byte[] output, int outOff)
    {
        // The least significant byte is written first, so 0x01020304 is stored as 04 03 02 01.
        output[outOff]     = (byte)(n);
        output[outOff + 1] = (byte)(n >>> 8);
        output[outOff + 2] = (byte)(n >>> 16);
        output[outOff + 3] = (byte)(n >>> 24);
    }

    public static void writeIntsLE(int[] src, byte[] dst, int dstOff)
    {
        for (int i = 0; i < src.length; ++i)
        {
            writeIntLE(src[i], dst, dstOff);
            dstOff += 4;
        }
    }

    public static int readIntLE(byte[] array, int offset)
    {
        return	((array[offset]    & 0xff)) |
                ((array[offset + 1] & 0xff) << 8) |
                ((array[offset + 2] & 0xff) << 16) |
                ((array[offset + 3] & 0xff) << 24);
    }

    public static void readIntsLE(byte[] src, int srcOff, int[] dst)
    {
        for (int i = 0; i < dst.length; ++i)
        {
            dst[i] = readIntLE(src, srcOff);
            srcOff += 4;
        }
    }

    public static long readLongLE(byte[] array, int offset)
    {
        // Here the first int is the low word and gets the mask; the second int's sign only reaches
        // bits 32 to 63 after the shift.
        return ((long)readIntLE(array, offset) & 0xffffffffL) | (((long)readIntLE(array, offset + 4)) << 32);
    }

    public static void writeLongBE(long n, byte[] output, int outOff)
    {
        writeIntBE((int)(n >>> 32), output, outOff);
        writeIntBE((int)(n & 0xffffffffL), output, outOff + 4);
    }

    public static void writeLongLE(long n, byte[] output, int outOff)
    {
        writeIntLE((int)(n & 0xffffffffL), output, outOff);
        writeIntLE((int)(n >>> 32), output, outOff + 4);
    }

}
