package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

/**
 * Batch response holding a list of sub-responses, each written as repeated field 1.
 */
public final class BatchResp$BatchResponse extends MessageNano
{
  private static volatile BatchResp$BatchResponse[] emptyArrayCache;
  public BatchResp$SubResItem[] items;

  public BatchResp$BatchResponse()
  {
    clear();
  }

  /**
   * Shared zero-length array built once under double-checked locking.
   */
  public static BatchResp$BatchResponse[] emptyArray()
  {
    if (emptyArrayCache == null)
    {
      synchronized (g.c)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchResp$BatchResponse[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchResp$BatchResponse parseFrom(a_2 parser)
  {
    return new BatchResp$BatchResponse().mergeFrom(parser);
  }

  public static BatchResp$BatchResponse parseFrom(byte[] data)
  {
    return MessageNano.mergeFrom(new BatchResp$BatchResponse(), data);
  }

  public BatchResp$BatchResponse clear()
  {
    this.items = BatchResp$SubResItem.emptyArray();
    this.cachedSize = -1;
    return this;
  }

  @Override
  public BatchResp$BatchResponse mergeFrom(a_2 input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 is field 1, length-delimited. New items are appended after the existing ones, so
      // repeated merges accumulate.
      case 10:
        int arrayLength = j.b(input, 10);
        int i = this.items == null ? 0 : this.items.length;
        BatchResp$SubResItem[] newArray = new BatchResp$SubResItem[arrayLength + i];
        if (i != 0)
          System.arraycopy(this.items, 0, newArray, 0, i);
        // The last item is not followed by input.a(); the outer loop reads the next tag.
        for (; i < newArray.length - 1; i++)
        {
          newArray[i] = new BatchResp$SubResItem();
          input.a(newArray[i]);
          input.a();
        }
        newArray[i] = new BatchResp$SubResItem();
        input.a(newArray[i]);
        this.items = newArray;
        break;
      default:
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
    // Null elements are skipped here and in computeSerializedSize, which keeps the two consistent.
    if ((this.items != null) && (this.items.length > 0))
      for (int i = 0; i < this.items.length; i++)
      {
        BatchResp$SubResItem element = this.items[i];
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
        BatchResp$SubResItem element = this.items[i];
        if (element != null)
          size += b_2.c(1, element);
      }
    return size;
  }
}
