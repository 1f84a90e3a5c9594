/*
 * Protocol buffer nano messages for a batch request: BatchRequest holds a repeated field 1 of
 * SubReqItem, and each SubReqItem carries seven fields numbered 1 to 7, all strings except the
 * byte array at field 4. Each class parses by reading tags until tag 0 or an unknown field that
 * cannot be parsed, skipping the unknown ones. writeTo emits the fields, and computeSerializedSize
 * must count exactly the fields writeTo emits. clear() resets every field to its default and sets
 * cachedSize to -1 so the size is recomputed, and emptyArray() hands out one shared zero-length
 * array per class.
 */
package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import java.io.IOException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * Holds the batch request messages.
 */
public interface BatchReq {

  public static final class BatchRequest extends MessageNano
  {
    /**
     * Shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK with
     * double-checked locking; volatile makes the published array visible to other threads.
     */
    private static volatile BatchReq.BatchRequest[] emptyArrayCache;
    public BatchReq.SubReqItem[] items;

    public BatchRequest()
    {
      clear();
    }

    public static BatchReq.BatchRequest[] emptyArray()
    {
      if (emptyArrayCache == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (emptyArrayCache == null)
            emptyArrayCache = new BatchReq.BatchRequest[0];
        }
      }
      return emptyArrayCache;
    }

    public static BatchReq.BatchRequest parseFrom(CodedInputByteBufferNano parser) throws IOException
    {
      return new BatchReq.BatchRequest().mergeFrom(parser);
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static BatchReq.BatchRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BatchReq.BatchRequest(), data);
    }

    public BatchReq.BatchRequest clear()
    {
      // Items start as the shared empty array, not null, so writeTo and mergeFrom see length 0.
      this.items = BatchReq.SubReqItem.emptyArray();
      this.cachedSize = -1;
      return this;
    }

    @Override
    public BatchReq.BatchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        // readTag returns 0 at the end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited embedded
        // SubReqItem.
        case 10:
          // Counts the run of consecutive tag-10 entries starting with the current one (at least
          // 1), then grows the array once; e.g. 2 existing items and 3 incoming give a 5-slot
          // array, with slots 2 and 3 read in the loop and slot 4 after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          BatchReq.SubReqItem[] newArray = new BatchReq.SubReqItem[arrayLength + i];
          // Items from an earlier merge are kept in front, so repeated mergeFrom calls append
          // rather than replace.
          if (i != 0)
            System.arraycopy(this.items, 0, newArray, 0, i);
          // Every item but the last is followed by input.readTag(); the last is not, so the outer loop
          // does that read.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new BatchReq.SubReqItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BatchReq.SubReqItem();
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
      // Null array entries are skipped; computeSerializedSize skips the same entries so the sizes
      // agree.
      if ((this.items != null) && (this.items.length > 0))
        for (int i = 0; i < this.items.length; i++)
        {
          BatchReq.SubReqItem element = this.items[i];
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
          BatchReq.SubReqItem element = this.items[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      return size;
    }
  }

  public static final class SubReqItem extends MessageNano
  {
    private static volatile BatchReq.SubReqItem[] emptyArrayCache;
    public String api;
    public byte[] data;
    public String group;
    public String lastreqtime;
    public String method;
    public String queryString;
    public String version;

    public SubReqItem()
    {
      clear();
    }

    public static BatchReq.SubReqItem[] emptyArray()
    {
      if (emptyArrayCache == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (emptyArrayCache == null)
            emptyArrayCache = new BatchReq.SubReqItem[0];
        }
      }
      return emptyArrayCache;
    }

    public static BatchReq.SubReqItem parseFrom(CodedInputByteBufferNano parser) throws IOException
    {
      return new BatchReq.SubReqItem().mergeFrom(parser);
    }

    public static BatchReq.SubReqItem parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BatchReq.SubReqItem(), data);
    }

    public BatchReq.SubReqItem clear()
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
    public BatchReq.SubReqItem mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Each tag is field number << 3 | 2 (length-delimited): 10 is field 1 and 58 is field 7. A
        // field seen twice simply overwrites the earlier value.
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
      // Fields 1, 2, 3 and 6 are written even when empty; fields 4, 5 and 7 only when they differ
      // from their defaults.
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
      // Mirrors writeTo field by field: fields 1 to 3 are always summed, 4 and 5 are added only
      // when non-default, then 6 always and 7 only when non-empty.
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
}
