/*
 * Parses an ANR trace file into a TraceEntity line by line: it finds the "----- pid N at D T
 * -----" header, then the "Cmd line:" process name, then each quoted thread line followed by a
 * three-line header and a stack, up to the "----- end N -----" line. Results go through
 * TraceFileParserImpl callbacks onto the entity it wraps. Only the first process block is read;
 * parsing stops at its end line, at end of file or at the first malformed line, and whatever was
 * stored by then is kept.
 */
package com.iflytek.crashcollect.anr;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnrTraceParser
{
  private static Pattern cmdLinePattern = Pattern.compile("Cmd\\sline:\\s(\\S+)");
  private static Pattern endPattern = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");
  private static Pattern headerPattern = Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s\\d+-\\d+-\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s-{5}");
  /**
   * Greedy, so it spans from the first to the last quote on the line.
   */
  private static Pattern quotedNamePattern = Pattern.compile("\".+\"");
  /**
   * Matches lines like "main" prio=5 tid=1 Native, with an optional "daemon " before prio.
   */
  private static Pattern threadPattern = Pattern.compile("\".+\"\\s(daemon\\s){0,1}prio=\\d+\\stid=\\d+\\s.*");
  private static Pattern tidPattern = Pattern.compile("tid=\\d+");
  private final String tag = "crashcollector_AnrTraceParser";
  /**
   * Replaced by each parse call.
   */
  private TraceFileParserImpl listener;

  // reads lines up to the next blank one, keeping at most 100 lines and under 10240 chars
  protected static String readStackTrace(BufferedReader reader)
    throws IOException
  {
    StringBuilder builder = new StringBuilder();
    int count = 0;
    while (true)
    {
      String line = reader.readLine();
      // Lines past the limits are still read, so the reader ends just after the blank line or at
      // end of file.
      if ((line == null) || (line.trim().length() <= 0))
        return builder.toString();
      if ((count < 100) && (builder.length() + line.length() < 10240))
      {
        builder.append(line);
        builder.append("!@#");
        count++;
      }
    }
  }

  /**
   * Reads exactly the three lines after a thread line, each followed by "!@#"; null when the file
   * ends first, and addThread stores that null as the header.
   */
  protected static String readThreadHeader(BufferedReader reader)
    throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < 3; i++)
    {
      String line = reader.readLine();
      if (line == null)
        return null;
      buffer.append(line);
      buffer.append("!@#");
    }
    return buffer.toString();
  }

  /**
   * Returns {pattern, line} for the first line matching any pattern, checking patterns in array
   * order, or null at end of file; non-matching lines are consumed, and callers tell matches apart
   * by pattern identity.
   */
  protected static Object[] readUntilMatch(BufferedReader reader, Pattern[] patterns)
    throws IOException
  {
    if ((reader == null) || (patterns == null))
      return null;
    while (true)
    {
      String line = reader.readLine();
      if (line == null)
        return null;
      int count = patterns.length;
      for (int i = 0; i < count; i++)
      {
        Pattern pattern = patterns[i];
        if (pattern.matcher(line).matches())
          return new Object[] { pattern, line };
      }
    }
  }

  private void parseFile(String path, TraceFileParserImpl parser, Context context)
  {
    if ((TextUtils.isEmpty(path)) || (context == null))
      return;
    File file = new File(path);
    if (!file.exists())
      return;
    FileReader fileReader = null;
    BufferedReader reader = null;
    try
    {
      fileReader = new FileReader(file);
      reader = new BufferedReader(fileReader);
      // Locale.US keeps parsing independent of the device locale; the time is read in the default
      // time zone.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      readProcesses:
      while (true)
      {
        Object[] headerMatch = readUntilMatch(reader, new Pattern[] { headerPattern });
        if (headerMatch == null)
          break;
        // Split on whitespace, "----- pid 1234 at D T -----" puts the pid at index 2 and date and
        // time at 4 and 5; fewer than six parts ends parsing.
        String[] headerParts = headerMatch[1].toString().split("\\s");
        if (headerParts.length < 6)
          break;
        long pid = Long.parseLong(headerParts[2]);
        long time = dateFormat.parse(headerParts[4] + " " + headerParts[5]).getTime();
        Object[] cmdLineMatch = readUntilMatch(reader, new Pattern[] { cmdLinePattern });
        if (cmdLineMatch == null)
          break;
        Matcher cmdLineMatcher = cmdLinePattern.matcher(cmdLineMatch[1].toString());
        // group(1) is the first non-space run after "Cmd line: "; setHeader always returns true,
        // so only a failed find stops here.
        if ((!cmdLineMatcher.find()) || (!parser.setHeader(pid, time, cmdLineMatcher.group(1))))
          break;
        while (true)
        {
          Object[] threadMatch = readUntilMatch(reader, new Pattern[] { threadPattern, endPattern });
          // End of file inside the thread list; the header search then also meets end of file, so
          // parsing ends.
          if (threadMatch == null)
            continue readProcesses;
          // Any match other than a thread line is the end line; a pid mismatch is only logged and
          // parsing stops either way.
          if (threadMatch[0] != threadPattern)
          {
            String[] endParts = threadMatch[1].toString().split("\\s");
            if ((endParts.length >= 3) && (!parser.matchesPid(Long.parseLong(endParts[2]))) && (LogUtils.isLogEnabled()))
              LogUtils.verbose("crashcollector_AnrTraceParser", "parser | start pid not equals end pid ");
            break readProcesses;
          }
          String threadLine = threadMatch[1].toString();
          Matcher nameMatcher = quotedNamePattern.matcher(threadLine);
          if (!nameMatcher.find())
            break readProcesses;
          String quotedName = nameMatcher.group();
          String threadName = quotedName.substring(1, quotedName.length() - 1);
          // Native when the text after the closing quote contains "native" in any case.
          boolean isNative = threadLine.substring(nameMatcher.end()).toUpperCase(Locale.US).contains("NATIVE");
          Matcher tidMatcher = tidPattern.matcher(threadLine);
          if (!tidMatcher.find())
            break readProcesses;
          String tidText = tidMatcher.group();
          // Header is read before the stack because that is their order after the thread line; tid
          // comes from the first "tid=" digits, e.g. tid=12 gives 12.
          if (!parser.addThread(threadName, Integer.parseInt(tidText.substring(tidText.indexOf('=') + 1)), readThreadHeader(reader), readStackTrace(reader), isNative))
            break readProcesses;
        }
      }
    }
    catch (Exception error)
    {
      // Number and date format errors land here; the entity keeps what was stored before the bad
      // line.
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrTraceParser", "parser error", error);
    }
    finally
    {
      CursorCloser.closeQuietly(fileReader);
      CursorCloser.closeQuietly(reader);
    }
  }

  /**
   * Returns null only for an empty path; otherwise an entity, left without threads when the file
   * is missing or unreadable.
   */
  public TraceEntity parse(String path, Context context)
  {
    if (TextUtils.isEmpty(path))
      return null;
    TraceEntity traceEntity = new TraceEntity();
    this.listener = new TraceFileParserImpl(traceEntity);
    parseFile(path, this.listener, context);
    if (LogUtils.isLogEnabled())
      LogUtils.verbose("crashcollector_AnrTraceParser", traceEntity.processName + traceEntity.pid + traceEntity.time + traceEntity.threads);
    return traceEntity;
  }
}
