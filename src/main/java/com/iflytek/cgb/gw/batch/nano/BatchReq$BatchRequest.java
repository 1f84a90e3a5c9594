package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

/**
 * Batch request holding a list of sub-requests, each written as repeated field 1.
 */
public final class BatchReq$BatchRequest extends MessageNano
{
  private static volatile BatchReq$BatchRequest[] emptyArrayCache;
  public BatchReq$SubReqItem[] items;

  public BatchReq$BatchRequest()
  {
    clear();
  }

  /**
   * Shared zero-length array built once under double-checked locking, so clear() allocates
   * nothing.
   */
  public static BatchReq$BatchRequest[] emptyArray()
  {
    if (emptyArrayCache == null)
    {
      synchronized (g.c)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchReq$BatchRequest[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchReq$BatchRequest parseFrom(a_2 parser)
  {
    return new BatchReq$BatchRequest().mergeFrom(parser);
  }

  public static BatchReq$BatchRequest parseFrom(byte[] data)
  {
    return MessageNano.mergeFrom(new BatchReq$BatchRequest(), data);
  }

  public BatchReq$BatchRequest clear()
  {
    this.items = BatchReq$SubReqItem.emptyArray();
    // -1 marks the serialized size as not yet computed.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public BatchReq$BatchRequest mergeFrom(a_2 input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 is field 1, length-delimited (1 << 3 | 2). The new items are appended after the
      // ones already held: with 2 held and arrayLength 3, the array grows to 5.
      case 10:
        int arrayLength = j.b(input, 10);
        int i = this.items == null ? 0 : this.items.length;
        BatchReq$SubReqItem[] newArray = new BatchReq$SubReqItem[arrayLength + i];
        if (i != 0)
          System.arraycopy(this.items, 0, newArray, 0, i);
        // Every item but the last is followed by input.a(); the last is not, so the outer loop
        // does that read.
        for (; i < newArray.length - 1; i++)
        {
          newArray[i] = new BatchReq$SubReqItem();
          input.a(newArray[i]);
          input.a();
        }
        newArray[i] = new BatchReq$SubReqItem();
        input.a(newArray[i]);
        this.items = newArray;
        break;
      default:
        // When j.a(input, tag) returns false, parsing stops and the message is returned as read so
        // far.
        if (!j.a(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public void writeTo(b_2 output)
    throws c_2
  {
    // Null elements are skipped here and in computeSerializedSize. Both must skip the same ones or
    // the size will not match the bytes written.
    if ((this.items != null) && (this.items.length > 0))
      for (int i = 0; i < this.items.length; i++)
      {
        BatchReq$SubReqItem element = this.items[i];
        if (element != null)
          output.a(1, element);
      }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if ((this.items != null) && (this.items.length > 0))
      for (int i = 0; i < this.items.length; i++)
      {
        BatchReq$SubReqItem element = this.items[i];
        if (element != null)
          size += b_2.c(1, element);
      }
    return size;
  }
}
