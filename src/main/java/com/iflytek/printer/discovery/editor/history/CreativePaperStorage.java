/*
 * Keeps creative papers as PNG files in a private app directory, with sequence.txt listing their
 * names one per line in display order. The constructor reads that file once and builds the
 * in-memory list, keeping only names whose PNG exists. getItems returns that live list.
 * deleteItems removes entries from it, rewrites sequence.txt from what remains, then deletes the
 * selected PNGs.
 */
package com.iflytek.printer.discovery.editor.history;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreativePaperStorage {
    private List<CreativePaper> items = new ArrayList<>();
    private String directory;

    public CreativePaperStorage(Context context) {
        // getDir creates the directory when it does not exist yet.
        File creativePaperDir = context.getDir("creativePaper", Context.MODE_PRIVATE);
        directory = creativePaperDir.getPath();
        String[] split;
        FileInputStream inputStream;
        try {
            File creativePaperFile = new File(creativePaperDir, "sequence.txt");
            // Without a sequence file the list stays empty.
            if (creativePaperFile.exists()) {
                inputStream = new FileInputStream(creativePaperFile);
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                try {
                    // Reads in 1024-byte chunks until read returns -1, collecting the whole file
                    // before it is split.
                    while (true) {
                        int count = inputStream.read(buf);
                        if (count == -1) {
                            break;
                        }
                        sb.write(buf, 0, count);
                    }
                } finally {
                    inputStream.close();
                }
                // One entry name per line; each entry is stored as <name>.png
                split = sb.toString().split("\n");
                // Example: contents "a\n\nb" with only a.png present yield one entry named a at
                // <dir>/a.png; the blank line and the missing b are skipped.
                for (int i = 0; i < split.length; i++) {
                    String name = split[i];
                    if (name.length() > 0) {
                        String path = new StringBuilder().append(creativePaperDir.getPath()).append("/").append(name).append(".png").toString();
                        File file = new File(path);
                        if (file.exists()) {
                            CreativePaper creativePaper = new CreativePaper();
                            creativePaper.name = name;
                            creativePaper.path = path;
                            creativePaper.selected = false;
                            items.add(creativePaper);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<CreativePaper> getItems() {
        return items;
    }

    public void deleteItems(List<CreativePaper> selectedItems) {
        // CreativePaper does not override equals, so only these same objects are removed, not
        // other entries with equal names.
        items.removeAll(selectedItems);
        // An empty selection leaves both the sequence file and the PNGs untouched.
        if (selectedItems.size() > 0) {
            File sequenceFile = new File(new StringBuilder().append(directory).append("/sequence.txt").toString());
            StringBuilder sb = new StringBuilder("");
            // Names are joined with newlines and no trailing one; removing every entry writes an
            // empty file.
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).name);
                if (i != items.size() - 1) {
                    sb.append("\n");
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(sequenceFile);
                try {
                    fos.write(sb.toString().getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // PNGs are deleted after the sequence is rewritten, and each deletion is tried even
            // when the write failed; a false return from delete is ignored.
            Iterator<CreativePaper> it = selectedItems.iterator();
            while (it.hasNext()) {
                File file = new File(it.next().path);
                file.delete();
            }
        }
    }
}
