package com.iflytek.cgb.gw.batch.nano;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.a_2;
import com.google.protobuf.nano.b_2;
import com.google.protobuf.nano.c_2;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.j;

import java.util.Arrays;

/**
 * One sub-response in a batch: fields 1 to 6, with the payload in field 6.
 */
public final class BatchResp$SubResItem extends MessageNano
{
  private static volatile BatchResp$SubResItem[] emptyArrayCache;
  public String api;
  public byte[] data;
  public String group;
  public String retCode;
  public String retDesc;
  public String version;

  public BatchResp$SubResItem()
  {
    clear();
  }

  public static BatchResp$SubResItem[] emptyArray()
  {
    if (emptyArrayCache == null)
    {
      synchronized (g.c)
      {
        if (emptyArrayCache == null)
          emptyArrayCache = new BatchResp$SubResItem[0];
      }
    }
    return emptyArrayCache;
  }

  /**
   * Parses into a fresh instance, so defaults from clear() stay for any field that is absent.
   */
  public static BatchResp$SubResItem parseFrom(a_2 parser)
  {
    return new BatchResp$SubResItem().mergeFrom(parser);
  }

  public static BatchResp$SubResItem parseFrom(byte[] data)
  {
    return MessageNano.mergeFrom(new BatchResp$SubResItem(), data);
  }

  public BatchResp$SubResItem clear()
  {
    this.group = "";
    this.api = "";
    this.version = "";
    this.retCode = "";
    this.retDesc = "";
    this.data = j.h;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public BatchResp$SubResItem mergeFrom(a_2 input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tags 10 to 50 in steps of 8 are fields 1 to 6, length-delimited. Tag 0 ends the message.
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
        this.retCode = input.d();
        break;
      case 42:
        this.retDesc = input.d();
        break;
      case 50:
        this.data = input.e();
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
    // group, api and version are always written. retCode, retDesc and data are written only when
    // they differ from the values clear() sets.
    output.a(1, this.group);
    output.a(2, this.api);
    output.a(3, this.version);
    if (!this.retCode.equals(""))
      output.a(4, this.retCode);
    if (!this.retDesc.equals(""))
      output.a(5, this.retDesc);
    if (!Arrays.equals(this.data, j.h))
      output.a(6, this.data);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    // Must apply the same conditions as writeTo, or the computed size will differ from the bytes
    // written.
    int size = super.computeSerializedSize() + b_2.b(1, this.group) + b_2.b(2, this.api) + b_2.b(3, this.version);
    if (!this.retCode.equals(""))
      size += b_2.b(4, this.retCode);
    if (!this.retDesc.equals(""))
      size += b_2.b(5, this.retDesc);
    if (!Arrays.equals(this.data, j.h))
      size += b_2.b(6, this.data);
    return size;
  }
}
