/*
 * Protocol buffer nano messages for a batch response, built like BatchReq. BatchResponse holds
 * repeated SubResItem at field 1, and each SubResItem carries group, api and version at fields 1
 * to 3, retCode and retDesc at 4 and 5, and a byte array at 6. Parsing loops over tags until tag 0
 * or an unknown field that cannot be parsed. writeTo and computeSerializedSize must list the same
 * fields under the same conditions, and clear() restores defaults and marks the cached size as
 * unknown with -1.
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
 * Holds the batch response messages.
 */
public interface BatchResp {

  public static final class BatchResponse extends MessageNano
  {
    /**
     * One zero-length array shared by all callers, lazily created under
     * InternalNano.LAZY_INIT_LOCK; volatile publishes it safely to other threads.
     */
    private static volatile BatchResp.BatchResponse[] emptyArrayCache;
    public BatchResp.SubResItem[] items;

    public BatchResponse()
    {
      clear();
    }

    public static BatchResp.BatchResponse[] emptyArray()
    {
      if (emptyArrayCache == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (emptyArrayCache == null)
            emptyArrayCache = new BatchResp.BatchResponse[0];
        }
      }
      return emptyArrayCache;
    }

    public static BatchResp.BatchResponse parseFrom(CodedInputByteBufferNano parser) throws IOException
    {
      return new BatchResp.BatchResponse().mergeFrom(parser);
    }

    public static BatchResp.BatchResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BatchResp.BatchResponse(), data);
    }

    public BatchResp.BatchResponse clear()
    {
      // The shared empty array means no items, so lengths read as 0 without allocating.
      this.items = BatchResp.SubResItem.emptyArray();
      this.cachedSize = -1;
      return this;
    }

    @Override
    public BatchResp.BatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        // readTag returns 0 at the end of input, ending the loop through case 0.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          // Tag 10 (field 1, wire type 2) starts a run of SubResItem entries, and the run length
          // sizes the new array once; e.g. 1 existing item plus 4 incoming gives 5 slots, with
          // slots 1 to 3 read in the loop and slot 4 after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.items == null ? 0 : this.items.length;
          BatchResp.SubResItem[] newArray = new BatchResp.SubResItem[arrayLength + i];
          // Existing items are copied to the front, so merging again appends.
          if (i != 0)
            System.arraycopy(this.items, 0, newArray, 0, i);
          // The last item is not followed by input.readTag(); the outer loop reads the next tag.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new BatchResp.SubResItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BatchResp.SubResItem();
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
      // Null entries are skipped here and in computeSerializedSize alike.
      if ((this.items != null) && (this.items.length > 0))
        for (int i = 0; i < this.items.length; i++)
        {
          BatchResp.SubResItem element = this.items[i];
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
          BatchResp.SubResItem element = this.items[i];
          if (element != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      return size;
    }
  }

  public static final class SubResItem extends MessageNano
  {
    private static volatile BatchResp.SubResItem[] emptyArrayCache;
    public String api;
    public byte[] data;
    public String group;
    public String retCode;
    public String retDesc;
    public String version;

    public SubResItem()
    {
      clear();
    }

    public static BatchResp.SubResItem[] emptyArray()
    {
      if (emptyArrayCache == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (emptyArrayCache == null)
            emptyArrayCache = new BatchResp.SubResItem[0];
        }
      }
      return emptyArrayCache;
    }

    public static BatchResp.SubResItem parseFrom(CodedInputByteBufferNano parser) throws IOException
    {
      return new BatchResp.SubResItem().mergeFrom(parser);
    }

    public static BatchResp.SubResItem parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BatchResp.SubResItem(), data);
    }

    public BatchResp.SubResItem clear()
    {
      this.group = "";
      this.api = "";
      this.version = "";
      this.retCode = "";
      this.retDesc = "";
      // data defaults to EMPTY_BYTES, and writeTo compares contents against it, so an explicitly
      // empty array is not written either.
      this.data = WireFormatNano.EMPTY_BYTES;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public BatchResp.SubResItem mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
      while (true)
      {
        // Tags 10 through 50 are fields 1 to 6 as field << 3 | 2. Tag 34 is retCode here but data
        // in SubReqItem, so the two item types do not share a wire layout.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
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
          this.retCode = input.readString();
          break;
        case 42:
          this.retDesc = input.readString();
          break;
        case 50:
          this.data = input.readBytes();
          break;
        default:
          // Unknown tags are skipped; a false result, such as for an end-group tag, stops parsing
          // with the fields read so far.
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
      // group, api and version are always emitted, even as empty strings; retCode, retDesc and
      // data only when non-default.
      output.writeString(1, this.group);
      output.writeString(2, this.api);
      output.writeString(3, this.version);
      if (!this.retCode.equals(""))
        output.writeString(4, this.retCode);
      if (!this.retDesc.equals(""))
        output.writeString(5, this.retDesc);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(6, this.data);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
      // Adds sizes under the same conditions as writeTo, so the length prefix a parent
      // BatchResponse writes for this item matches the bytes emitted.
      int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.group) + CodedOutputByteBufferNano.computeStringSize(2, this.api) + CodedOutputByteBufferNano.computeStringSize(3, this.version);
      if (!this.retCode.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(4, this.retCode);
      if (!this.retDesc.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.retDesc);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.data);
      return size;
    }
  }
}
