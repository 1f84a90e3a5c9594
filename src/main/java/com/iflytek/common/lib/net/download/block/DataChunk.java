/*
 * Pairs a byte array with the count of its bytes that are valid, for example an 8192-byte buffer
 * of which one read filled 3000; create stores the array itself, not a copy.
 */
package com.iflytek.common.lib.net.download.block;

public class DataChunk
{
    private byte[] data;
    private int length;

    public static DataChunk create(byte[] data, int length)
    {
        DataChunk chunk = new DataChunk();
        chunk.data = data;
        chunk.length = length;
        return chunk;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getLength()
    {
        return length;
    }
}
