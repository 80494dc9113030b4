package ir.syvovel.ren.server;

import android.content.Context;

import com.obverio.maps.applib.downloader.AreaSelectorActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the map tile server the area selector downloads from: /tiles/{zoom}/{x}/{y}.png
 * answers a 256x256 PNG tile of one colour computed from the tile's place, so each tile can be
 * told apart. Registering points the area selector's tile server setting at this server.
 */
public final class TileEndpoints {

    private TileEndpoints() {
    }

    public static void register(LocalWebServer web, Context context) {
        web.addBytes("tiles", "image/png", TileEndpoints::tile);
        AreaSelectorActivity.setTileServer(context, web.baseUrl() + "/tiles/%1$d/%2$d/%3$d.png");
    }

    /** The tile named by "zoom/x/y.png", or null when the name is no tile of that zoom. */
    static byte[] tile(String path) throws Exception {
        String[] parts = path.replace(".png", "").split("/");
        if (parts.length != 3) {
            return null;
        }
        int zoom = Integer.parseInt(parts[0]);
        int x = Integer.parseInt(parts[1]);
        int y = Integer.parseInt(parts[2]);
        if (zoom < 0 || zoom > 21 || x < 0 || y < 0 || x >= 1 << zoom || y >= 1 << zoom) {
            return null;
        }
        return png(256, (x * 37 + zoom * 11) & 0xFF, (y * 53 + zoom * 7) & 0xFF, 0xC0);
    }

    /** A square PNG of one RGB colour. */
    static byte[] png(int size, int red, int green, int blue) throws Exception {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + size * 3];
            for (int i = 0; i < size; i++) {
                row[1 + i * 3] = (byte) red;
                row[2 + i * 3] = (byte) green;
                row[3 + i * 3] = (byte) blue;
            }
            for (int i = 0; i < size; i++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
