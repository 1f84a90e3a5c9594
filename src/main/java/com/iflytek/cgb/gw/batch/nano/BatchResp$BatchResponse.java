package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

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
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchResp$BatchResponse[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchResp$BatchResponse parseFrom(CodedInputByteBufferNano parser) throws IOException
  {
    return new BatchResp$BatchResponse().mergeFrom(parser);
  }

  public static BatchResp$BatchResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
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
  public BatchResp$BatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 is field 1, length-delimited. New items are appended after the existing ones, so
      // repeated merges accumulate.
      case 10:
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i = this.items == null ? 0 : this.items.length;
        BatchResp$SubResItem[] newArray = new BatchResp$SubResItem[arrayLength + i];
        if (i != 0)
          System.arraycopy(this.items, 0, newArray, 0, i);
        // The last item is not followed by input.readTag(); the outer loop reads the next tag.
        for (; i < newArray.length - 1; i++)
        {
          newArray[i] = new BatchResp$SubResItem();
          input.readMessage(newArray[i]);
          input.readTag();
        }
        newArray[i] = new BatchResp$SubResItem();
        input.readMessage(newArray[i]);
        this.items = newArray;
        break;
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Null elements are skipped here and in computeSerializedSize, which keeps the two consistent.
    if ((this.items != null) && (this.items.length > 0))
      for (int i = 0; i < this.items.length; i++)
      {
        BatchResp$SubResItem element = this.items[i];
        if (element != null)
          output.writeMessage(1, element);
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
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
      }
    return size;
  }
}
