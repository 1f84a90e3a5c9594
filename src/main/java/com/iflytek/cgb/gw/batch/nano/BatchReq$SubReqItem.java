package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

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
      synchronized (g.c)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchReq$SubReqItem[0];
      }
    }
    return emptyArrayCache;
  }

  public static BatchReq$SubReqItem parseFrom(a_2 parser)
  {
    return new BatchReq$SubReqItem().mergeFrom(parser);
  }

  public static BatchReq$SubReqItem parseFrom(byte[] data)
  {
    return MessageNano.mergeFrom(new BatchReq$SubReqItem(), data);
  }

  public BatchReq$SubReqItem clear()
  {
    this.group = "";
    this.api = "";
    this.version = "";
    // data starts as j.h; writeTo compares against that same value to decide whether to send it.
    this.data = j.h;
    this.lastreqtime = "";
    this.method = "";
    this.queryString = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public BatchReq$SubReqItem mergeFrom(a_2 input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tags 10 to 58 in steps of 8 are fields 1 to 7, length-delimited; 34 = 4 << 3 | 2 is data.
      // Tag 0 ends the message.
      case 10:
        this.group = input.d();
        break;
      case 18:
        this.api = input.d();
        break;
      case 26:
        this.version = input.d();
        break;
      case 34:
        this.data = input.e();
        break;
      case 42:
        this.lastreqtime = input.d();
        break;
      case 50:
        this.method = input.d();
        break;
      case 58:
        this.queryString = input.d();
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
    // Fields 1, 2, 3 and 6 are always written, even when empty. Fields 4, 5 and 7 are written only
    // when they differ from the values clear() sets.
    output.a(1, this.group);
    output.a(2, this.api);
    output.a(3, this.version);
    // Arrays.equals compares contents, so any array equal to j.h is left out.
    if (!Arrays.equals(this.data, j.h))
      output.a(4, this.data);
    if (!this.lastreqtime.equals(""))
      output.a(5, this.lastreqtime);
    output.a(6, this.method);
    if (!this.queryString.equals(""))
      output.a(7, this.queryString);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    // The conditions here must match writeTo field by field, or the computed size will differ from
    // the bytes written.
    int size = super.computeSerializedSize() + b_2.b(1, this.group) + b_2.b(2, this.api) + b_2.b(3, this.version);
    if (!Arrays.equals(this.data, j.h))
      size += b_2.b(4, this.data);
    if (!this.lastreqtime.equals(""))
      size += b_2.b(5, this.lastreqtime);
    int size2 = size + b_2.b(6, this.method);
    if (!this.queryString.equals(""))
      size2 += b_2.b(7, this.queryString);
    return size2;
  }
}
