package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * One sub-request in a batch. Its seven fields are numbered 1 to 7.
 */
public final class BatchReq$SubReqItem extends MessageNano
{
  private static volatile BatchReq$SubReqItem[] emptyArrayCache;
  public String api;
  public byte[] data;
  public String group;
  public String lastreqtime;
  public String method;
  public String queryString;
  public String version;

  public BatchReq$SubReqItem()
  {
    clear();
  }

  /**
   * Shared zero-length array built once under double-checked locking.
   */
  public static BatchReq$SubReqItem[] emptyArray()
  {
    if (emptyArrayCache == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchReq$SubReqItem[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchReq$SubReqItem parseFrom(CodedInputByteBufferNano parser) throws IOException
  {
    return new BatchReq$SubReqItem().mergeFrom(parser);
  }

  public static BatchReq$SubReqItem parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new BatchReq$SubReqItem(), data);
  }

  public BatchReq$SubReqItem clear()
  {
    this.group = "";
    this.api = "";
    this.version = "";
    // data starts as WireFormatNano.EMPTY_BYTES; writeTo compares against that same value to decide whether to send it.
    this.data = WireFormatNano.EMPTY_BYTES;
    this.lastreqtime = "";
    this.method = "";
    this.queryString = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public BatchReq$SubReqItem mergeFrom(CodedInputByteBufferNano input) throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      // Tags 10 to 58 in steps of 8 are fields 1 to 7, length-delimited; 34 = 4 << 3 | 2 is data.
      // Tag 0 ends the message.
      case 10:
        this.group = input.readString();
        break;
      case 18:
        this.api = input.readString();
        break;
      case 26:
        this.version = input.readString();
        break;
      case 34:
        this.data = input.readBytes();
        break;
      case 42:
        this.lastreqtime = input.readString();
        break;
      case 50:
        this.method = input.readString();
        break;
      case 58:
        this.queryString = input.readString();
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
    // Fields 1, 2, 3 and 6 are always written, even when empty. Fields 4, 5 and 7 are written only
    // when they differ from the values clear() sets.
    output.writeString(1, this.group);
    output.writeString(2, this.api);
    output.writeString(3, this.version);
    // Arrays.equals compares contents, so any array equal to WireFormatNano.EMPTY_BYTES is left out.
    if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
      output.writeBytes(4, this.data);
    if (!this.lastreqtime.equals(""))
      output.writeString(5, this.lastreqtime);
    output.writeString(6, this.method);
    if (!this.queryString.equals(""))
      output.writeString(7, this.queryString);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    // The conditions here must match writeTo field by field, or the computed size will differ from
    // the bytes written.
    int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.group) + CodedOutputByteBufferNano.computeStringSize(2, this.api) + CodedOutputByteBufferNano.computeStringSize(3, this.version);
    if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
      size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
    if (!this.lastreqtime.equals(""))
      size += CodedOutputByteBufferNano.computeStringSize(5, this.lastreqtime);
    int size2 = size + CodedOutputByteBufferNano.computeStringSize(6, this.method);
    if (!this.queryString.equals(""))
      size2 += CodedOutputByteBufferNano.computeStringSize(7, this.queryString);
    return size2;
  }
}
