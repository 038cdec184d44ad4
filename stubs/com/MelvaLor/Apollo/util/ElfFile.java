// Stands in for the Apollo player SDK's ELF reader (com.MelvaLor.Apollo.util), not served: reads a shared library's
// section headers (32- and 64-bit, either byte order) so a section can be found by name.
package com.MelvaLor.Apollo.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

public class ElfFile implements Closeable {
    public static class SectionHeader {
        public int shName;
        public long shOffset;
        public long shSize;
    }

    private final FileInputStream in;
    private final FileChannel channel;
    public final ByteOrder byteOrder;
    private final Map<String, SectionHeader> sections = new HashMap<>();

    public ElfFile(File file) throws IOException {
        in = new FileInputStream(file);
        channel = in.getChannel();
        ByteBuffer ident = ByteBuffer.allocate(16);
        readUntilLimit(channel, ident, "failed to read ELF ident");
        byte[] id = ident.array();
        if (id[0] != 0x7f || id[1] != 'E' || id[2] != 'L' || id[3] != 'F') {
            close();
            throw new IOException("not an ELF file: " + file);
        }
        boolean is64 = id[4] == 2;
        byteOrder = id[5] == 2 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;

        ByteBuffer header = ByteBuffer.allocate(is64 ? 48 : 36).order(byteOrder);
        readUntilLimit(channel, header, "failed to read ELF header");
        header.flip();
        header.position(is64 ? 24 : 16);
        long shoff = is64 ? header.getLong() : (header.getInt() & 0xffffffffL);
        header.position(is64 ? 42 : 30);
        int shentsize = header.getShort() & 0xffff;
        int shnum = header.getShort() & 0xffff;
        int shstrndx = header.getShort() & 0xffff;

        SectionHeader[] headers = new SectionHeader[shnum];
        for (int i = 0; i < shnum; i++) {
            ByteBuffer sh = ByteBuffer.allocate(shentsize).order(byteOrder);
            channel.position(shoff + (long) i * shentsize);
            readUntilLimit(channel, sh, "failed to read section header " + i);
            sh.flip();
            SectionHeader s = new SectionHeader();
            s.shName = sh.getInt(0);
            s.shOffset = is64 ? sh.getLong(24) : (sh.getInt(16) & 0xffffffffL);
            s.shSize = is64 ? sh.getLong(32) : (sh.getInt(20) & 0xffffffffL);
            headers[i] = s;
        }
        if (shstrndx < shnum) {
            SectionHeader names = headers[shstrndx];
            ByteBuffer strtab = ByteBuffer.allocate((int) names.shSize);
            channel.position(names.shOffset);
            readUntilLimit(channel, strtab, "failed to read section names");
            byte[] table = strtab.array();
            for (SectionHeader s : headers) {
                if (s.shName >= 0 && s.shName < table.length) {
                    int end = s.shName;
                    while (end < table.length && table[end] != 0) {
                        end++;
                    }
                    sections.put(new String(table, s.shName, end - s.shName, "US-ASCII"), s);
                }
            }
        }
    }

    public SectionHeader getSectionHeaderByName(String name) {
        return sections.get(name);
    }

    public FileChannel getChannel() {
        return channel;
    }

    /** Reads from the channel's position until the buffer is full up to its limit. */
    public static void readUntilLimit(FileChannel channel, ByteBuffer buffer, String errorMessage) throws IOException {
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new IOException(errorMessage);
            }
        }
    }

    /** The text up to the first NUL byte. */
    public static String readCString(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
