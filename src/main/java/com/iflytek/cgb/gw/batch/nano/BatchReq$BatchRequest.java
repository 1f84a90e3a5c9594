package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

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
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchReq$BatchRequest[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchReq$BatchRequest parseFrom(CodedInputByteBufferNano parser) throws IOException
  {
    return new BatchReq$BatchRequest().mergeFrom(parser);
  }

  public static BatchReq$BatchRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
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
  public BatchReq$BatchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 is field 1, length-delimited (1 << 3 | 2). The new items are appended after the
      // ones already held: with 2 held and arrayLength 3, the array grows to 5.
      case 10:
        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i = this.items == null ? 0 : this.items.length;
        BatchReq$SubReqItem[] newArray = new BatchReq$SubReqItem[arrayLength + i];
        if (i != 0)
          System.arraycopy(this.items, 0, newArray, 0, i);
        // Every item but the last is followed by input.readTag(); the last is not, so the outer loop
        // does that read.
        for (; i < newArray.length - 1; i++)
        {
          newArray[i] = new BatchReq$SubReqItem();
          input.readMessage(newArray[i]);
          input.readTag();
        }
        newArray[i] = new BatchReq$SubReqItem();
        input.readMessage(newArray[i]);
        this.items = newArray;
        break;
      default:
        // When WireFormatNano.parseUnknownField(input, tag) returns false, parsing stops and the message is returned as read so
        // far.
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
    // Null elements are skipped here and in computeSerializedSize. Both must skip the same ones or
    // the size will not match the bytes written.
    if ((this.items != null) && (this.items.length > 0))
      for (int i = 0; i < this.items.length; i++)
      {
        BatchReq$SubReqItem element = this.items[i];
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
        BatchReq$SubReqItem element = this.items[i];
        if (element != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
      }
    return size;
  }
}
