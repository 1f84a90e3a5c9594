/*
 * Decodes byte messages from a connected printer and applies them to the shared printer object:
 * its info record, its pending one-shot callbacks, its event listener and its current job.
 * handleData walks a buffer by calling parseResponse again and again. Each call reads a one-byte
 * type, skipping a leading 26 if there is one, then reads that type's payload and returns the
 * index where the next message starts. The serial-number, level and connection callbacks are each
 * called once and then set to null, so a later answer does not call them again.
 */
package com.landarix.printkit.job;

import android.content.Context;

import com.landarix.printkit.PrinterManager;

class ResponseParser {
    final Printer printer;

    ResponseParser(final Printer printer) {
        super();
        this.printer = printer;
    }

    /**
     * 打印机数据回调
     *
     * @param data 数据片段
     */
    public void handleData(final byte[] data) {
        // A single byte that arrives while the stored serial has 18 characters is added as its
        // last character. The 19-character result is saved under LastSn in the Printer
        // preferences, and case 9 checks for that length of 19 before it reports a connection.
        if (data.length == 1 && this.printer.info.getSerialNumber().length() == 18) {
            final PrinterInfo state = this.printer.info;
            state.serialNumber = state.getSerialNumber() + new String(data);
            PrinterManager.getContext().getSharedPreferences("Printer", Context.MODE_PRIVATE).edit().putString("LastSn", this.printer.info.serialNumber).apply();
        }
        // The loop stops before the last byte because every handled type reads at least one
        // payload byte after it. Any parse exception, such as reading past the end, is logged and
        // drops the rest of the buffer.
        int i = 0;
        while (i < data.length - 1) {
            try {
                i = parseResponse(data, i);
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }
    }

    /**
     * Parses one response that starts at index and returns the index after it.
     */
    private int parseResponse(final byte[] data, int index) {
        // With the 26 skipped, the type is read one place later; for example, bytes 26, 9, 80 are
        // read as type 9 with payload 80.
        if (data[index] == 26) {
            ++index;
        }
        final int next = index + 1;
        switch (data[index]) {
            // An unknown type returns data.length, which ends the loop in handleData and ignores
            // everything after it.
            default: {
                return data.length;
            }
            case 14: {
                // Masked to 0..255 so it can be compared with 184 and 185. Status 184 also marks
                // the current job cancelled, and the work thread checks that flag before each
                // copy.
                final int status = (0xFF & data[next]);
                final int end = next + 1;
                if (status == 184) {
                    if (this.printer.currentJob != null) {
                        this.printer.currentJob.cancelled = true;
                    }
                    if (this.printer.listener != null) {
                        this.printer.listener.onErrorChanged(true);
                    }
                }
                else if (status == 185) {
                    if (this.printer.listener != null) {
                        this.printer.listener.onErrorChanged(false);
                    }
                }
                return end;
            }
            case 10: {
                final byte[] code = new byte[4];
                // The four payload bytes are stored last-first: payload 1, 2, 3, 4 becomes code
                // {4, 3, 2, 1}. The returned index is five past the type byte.
                int pos = next;
                // the bytes arrive in reverse order
                int i = code.length - 1;
                while (i >= 0) {
                    code[i] = data[pos];
                    --i;
                    ++pos;
                }
                this.printer.handleCode(code);
                return pos;
            }
            case 9: {
                this.printer.info.setBatteryLevel(data[next]);
                this.printer.send(new byte[0]);
                this.printer.send(new byte[0]);
                // The printer is marked ready only when a connect callback is waiting and the
                // serial number is complete at 19 characters. The callback then fires once and is
                // cleared; otherwise it is left waiting for a later battery message.
                if (this.printer.connectCallback == null || this.printer.info.serialNumber.length() != 19) {
                    this.printer.send(new byte[0]);
                    return next + 1;
                }
                this.printer.ready = true;
                this.printer.connectCallback.onConnected();
                this.printer.connectCallback = null;
                return next + 1;
            }
            case 8: {
                // Exactly 18 bytes are taken as the serial number and decoded with the platform's
                // default charset. A single-byte message that follows completes it in handleData.
                final byte[] dest = new byte[18];
                System.arraycopy(data, next, dest, 0, dest.length);
                final String serial = new String(dest);
                this.printer.info.serialNumber = serial;
                if (this.printer.serialCallback != null) {
                    this.printer.serialCallback.onResult(serial);
                    this.printer.serialCallback = null;
                }
                PrinterManager.getContext().getSharedPreferences("Printer", Context.MODE_PRIVATE).edit().putString("LastSn", serial).apply();
                this.printer.send(new byte[0]);
                return next + 18;
            }
            case 7: {
                final byte major = data[next];
                final StringBuilder firmvor = new StringBuilder();
                // The three bytes are signed, so payload 2, 0, 15 gives "2.0.15", and a byte above
                // 127 would print as a negative number.
                firmvor.append(major);
                int i = 0;
                int pos = next + 1;
                while (i < 2) {
                    final StringBuilder append = firmvor.append(".");
                    final byte part = data[pos];
                    ++pos;
                    append.append(part);
                    ++i;
                }
                this.printer.info.setFirmwareVersion(firmvor.toString());
                this.printer.send(new byte[0]);
                return pos;
            }
            case 6: {
                final byte value = data[next];
                final int end = next + 1;
                // Any value other than -120 marks the paper as out, and only -120 clears it. The
                // listener is told in both cases.
                if (value != -120) {
                    this.printer.info.paperOut = true;
                    if (this.printer.listener != null) {
                        this.printer.listener.onPaperChanged(true);
                    }
                }
                else {
                    this.printer.info.paperOut = false;
                    if (this.printer.listener != null) {
                        this.printer.listener.onPaperChanged(false);
                    }
                }
                return end;
            }
            case 5: {
                // Only -104 and -103 change the charging state, and -104 also sends a reply before
                // it notifies. Other values are ignored but still use up one byte.
                switch (data[next]) {
                    case -104: {
                        this.printer.send(new byte[0]);
                        if (this.printer.listener != null) {
                            this.printer.listener.onChargingChanged(false);
                        }
                        break;
                    }
                    case -103: {
                        if (this.printer.listener != null) {
                            this.printer.listener.onChargingChanged(true);
                        }
                        break;
                    }
                }
                return next + 1;
            }
            case 4: {
                int level = 3;
                // The known codes -93, -94 and -95 map to levels 3, 5 and 10 and notify the
                // listener. Any other byte is passed on as the level unchanged, with no listener
                // call.
                switch (data[next]) {
                    default: {
                        level = data[next];
                        break;
                    }
                    case -93: {
                        level = 3;
                        if (this.printer.listener != null) {
                            this.printer.listener.onLevelChanged(3);
                            break;
                        }
                        break;
                    }
                    case -94: {
                        level = 5;
                        if (this.printer.listener != null) {
                            this.printer.listener.onLevelChanged(5);
                            break;
                        }
                        break;
                    }
                    case -95: {
                        level = 10;
                        if (this.printer.listener != null) {
                            this.printer.listener.onLevelChanged(10);
                            break;
                        }
                        break;
                    }
                }
                // The pending level callback gets the level in every case, then is cleared.
                if (this.printer.levelCallback != null) {
                    this.printer.levelCallback.onResult(level);
                    this.printer.levelCallback = null;
                }
                return next + 1;
            }
            case 3: {
                // -88 reports the cover as false and -87 as true; other values are ignored.
                switch (data[next]) {
                    case -88: {
                        if (this.printer.listener != null) {
                            this.printer.listener.onCoverChanged(false);
                        }
                        break;
                    }
                    case -87: {
                        if (this.printer.listener != null) {
                            this.printer.listener.onCoverChanged(true);
                            break;
                        }
                        break;
                    }
                }
                return next + 1;
            }
            case 15: {
                // Only payload 12 can report a finished print; every other value just uses up one
                // byte.
                if (data[next] != 12) {
                    return next + 1;
                }
                try {
                    // The device lookup runs inside a try, so if it fails the error is logged and
                    // the message is still consumed.
                    if (this.printer.listener != null && !"".equals(this.printer.getDevice().getName())) {
                        this.printer.listener.onPrintFinished();
                    }
                    return next + 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return next + 1;
                }
            }
        }
    }
}
