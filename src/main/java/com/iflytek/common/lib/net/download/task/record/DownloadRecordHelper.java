/*
 * Creates, saves, loads and checks the block layout of a download so that it can be resumed. The
 * record file holds a version byte of 1, a CRC32, the block count and, for each block, start, end
 * and current as longs. The checksum is not taken over those file bytes: calculateCrc32 encodes
 * the record separately and readRecord recomputes it the same way, so a change on one side must be
 * mirrored on the other. readRecord returns null instead of throwing on any problem.
 */
package com.iflytek.common.lib.net.download.task.record;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.net.download.DownloadFiles;
import com.iflytek.common.lib.net.download.DownloadConfig;
import com.iflytek.common.lib.net.download.util.FileUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.CRC32;

/**
 * 下载记录信息帮助类
 *
 */
public class DownloadRecordHelper
{
    public static DownloadRecord readRecord(String urlString, String dir)
    {
        BufferedSource source = null;
        try
        {
            File recordFile = DownloadFiles.recordFile(urlString, dir);
            if (!recordFile.exists())
            {
                // No record file means there is no resumable state.
                return null;
            }
            source = Okio.buffer(Okio.source(recordFile));
            byte version = source.readByte();
            if (version != 1)
            {
                // Any other version is treated as unreadable rather than parsed.
                return null;
            }
            long crc32 = source.readLong();
            DownloadRecord record = new DownloadRecord();
            record.setBlockCount(source.readInt());
            // A negative count from a damaged file throws here and ends in the catch, which
            // returns null; a truncated file fails the same way on a read.
            BlockRange[] blocks = new BlockRange[record.getBlockCount()];
            for (int i = 0; i < record.getBlockCount(); i++)
            {
                BlockRange block = new BlockRange();
                block.setStart(source.readLong());
                block.setEnd(source.readLong());
                block.setCurrent(source.readLong());
                blocks[i] = block;
            }
            record.setBlocks(blocks);
            // Closed as soon as the data is read; the finally block closes it again on the
            // early-return and failure paths.
            CursorCloser.close(source);

            long calCrc32 = calculateCrc32(record);
            // A mismatch means the file does not hold what was written, so the record is
            // discarded.
            if (crc32 != calCrc32)
            {
                return null;
            }
            return record;
        }
        catch (Exception e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.error("DownloadRecordHelper", "read download record failed.", e);
            }
        }
        finally
        {
            CursorCloser.close(source);
        }
        return null;
    }

    public static boolean writeRecord(String urlString, String dir, DownloadRecord record)
    {
        File recordFile = DownloadFiles.recordFile(urlString, dir);
        // Only an existing record file is overwritten; if it is missing, nothing is created and
        // false is returned.
        if (!FileUtils.exists(recordFile))
        {
            return false;
        }

        long crc32 = calculateCrc32(record);
        // A CRC32 value lies between 0 and 2^32-1, so only the -1 failure result is negative.
        if (crc32 < 0)
        {
            if (LogUtils.isEnabled()) LogUtils.warn("DownloadRecordHelper", "calculate crc32 failed.");
            return false;
        }
        BufferedSink bufferedSink = null;
        try
        {
            // Okio.sink on a File replaces the file's previous contents.
            bufferedSink = Okio.buffer(Okio.sink(recordFile));
            bufferedSink.writeByte(1);
            bufferedSink.writeLong(crc32);
            bufferedSink.writeInt(record.getBlockCount());
            for (int i = 0; i < record.getBlockCount(); i++)
            {
                BlockRange block = record.getBlocks()[i];
                bufferedSink.writeLong(block.getStart());
                bufferedSink.writeLong(block.getEnd());
                bufferedSink.writeLong(block.getCurrent());
            }
            bufferedSink.flush();
        }
        catch (Exception e)
        {
            // A half-written file is deleted so a later read does not find it; this also means the
            // next writeRecord returns false until something recreates the file.
            FileUtils.delete(recordFile);
            return false;
        }
        finally
        {
            CursorCloser.close(bufferedSink);
        }
        return true;
    }

    private static long calculateCrc32(DownloadRecord record)
    {
        ByteArrayOutputStream arrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try
        {
            arrayOutputStream = new ByteArrayOutputStream();
            // ObjectOutputStream writes its own stream header before the fields, and the fields go
            // in start, current, end order, unlike the file; this only matters in that reading and
            // writing both use this one method.
            objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            CRC32 crc32 = new CRC32();
            objectOutputStream.writeByte(1);
            objectOutputStream.writeInt(record.getBlockCount());
            for (BlockRange block : record.getBlocks())
            {
                objectOutputStream.writeLong(block.getStart());
                objectOutputStream.writeLong(block.getCurrent());
                objectOutputStream.writeLong(block.getEnd());
            }
            // 数据先缓存在流内部，需刷新后才会写入字节数组
            objectOutputStream.flush();
            crc32.update(arrayOutputStream.toByteArray());
            return crc32.getValue();
        }
        catch (IOException e)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.error("DownloadRecordHelper", "calculate crc32 failed.", e);
            }
        }
        finally
        {
            CursorCloser.close(arrayOutputStream);
            CursorCloser.close(objectOutputStream);
        }
        // Reached only when encoding fails.
        return -1;
    }

    public static DownloadRecord createRecord(DownloadConfig config, long contentLength)
    {
        DownloadRecord record = new DownloadRecord();
        // Large files get the maximum block count; smaller ones get one block per
        // minBytesPerThread, rounded up. For example, with a minimum of 1000 and 4 threads, 10000
        // bytes give 4 blocks and 2500 bytes give (2499 / 1000) + 1 = 3.
        if (contentLength >= config.getMinBytesPerThread() * config.getMaxThreadCount())
        {
            record.setBlockCount(config.getMaxThreadCount());
        }
        else
        {
            // A length of zero still yields one block, and its end of -1 then fails isRecordValid.
            record.setBlockCount((int) ((contentLength - 1) / config.getMinBytesPerThread()) + 1);
        }
        BlockRange[] blocks = new BlockRange[record.getBlockCount()];
        // Integer division leaves a remainder, which the last block absorbs: 2500 bytes over 3
        // blocks gives 833 each, so the ranges are 0-832, 833-1665 and 1666-2499.
        long averageBytes = contentLength / record.getBlockCount();
        for (int i = 0; i < record.getBlockCount(); i++)
        {
            BlockRange block = new BlockRange();
            long start = i * averageBytes;
            long end;
            if (i == (record.getBlockCount() - 1))
            {
                end = contentLength - 1;
            }
            else
            {
                end = start + averageBytes - 1;
            }
            block.setStart(start);
            block.setEnd(end);
            // A new block starts with nothing fetched, so current equals start.
            block.setCurrent(start);
            blocks[i] = block;
        }
        record.setBlocks(blocks);
        return record;
    }

    /**
     * Checks that the count is positive, matches the array and does not exceed maxThreadCount.
     * Every start and end must lie in [0, contentLength), with start <= current <= end + 1, so a
     * fully fetched block may have current one past its end.
     */
    public static boolean isRecordValid(DownloadConfig config, long contentLength, DownloadRecord record)
    {
        if (record.getBlockCount() <= 0)
        {
            return false;
        }
        BlockRange[] ranges = record.getBlocks();
        // A record saved under a larger thread count no longer fits the current config and is
        // rejected.
        if (ranges.length != record.getBlockCount() || ranges.length > config.getMaxThreadCount())
        {
            return false;
        }
        for (BlockRange range : ranges)
        {
            if (range.getCurrent() < 0 || range.getStart() < 0 || range.getEnd() < 0)
            {
                return false;
            }
            if (range.getCurrent() > contentLength || range.getStart() >= contentLength || range.getEnd() >= contentLength)
            {
                return false;
            }
            if (range.getStart() > range.getEnd())
            {
                return false;
            }
            if (range.getCurrent() < range.getStart() || range.getCurrent() > range.getEnd() + 1)
            {
                return false;
            }
        }
        return true;
    }
}
