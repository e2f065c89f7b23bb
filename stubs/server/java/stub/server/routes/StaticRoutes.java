/*
 * Part of the backend stand-in (not the app): files the app downloads -- images (an 8x8 PNG in a
 * colour taken from the file's name), Lottie JSON animations, update packages under /Uploads/,
 * and the agreement PDFs (/pdf/..., /ppdf/..., /Public/pdf/...), a one-page PDF naming the document.
 */
package stub.server.routes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;

public final class StaticRoutes implements RouteSet {

    @Override
    public void register(Router r) {
        r.path("/Uploads", (req, store) -> file(req));
        r.path("/Public/qrcode.png", (req, store) -> Response.bytes(png(req.path), "image/png"));
        r.path("/pdf", (req, store) -> Response.bytes(pdf(req.path), "application/pdf"));
        r.path("/ppdf", (req, store) -> Response.bytes(pdf(req.path), "application/pdf"));
        r.path("/Public/pdf", (req, store) -> Response.bytes(pdf(req.path), "application/pdf"));
    }

    private static Response file(Request req) {
        String p = req.path.toLowerCase();
        if (p.endsWith(".json")) {
            String name = req.segments().get(req.segments().size() - 1);
            return Response.text("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":48,\"h\":48,\"nm\":\"" + name
                    + "\",\"ddd\":0,\"assets\":[],\"layers\":[]}", "application/json");
        }
        if (p.endsWith(".apk")) {
            // Not a package signed like the installed app, so the app's signature check refuses it.
            return Response.bytes(("stand-in update " + req.path).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        }
        return Response.bytes(png(req.path), "image/png");
    }

    /** An 8x8 solid PNG whose colour comes from the name. */
    public static byte[] png(String name) {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[1024];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    /** A one-page PDF with the document's path as its text. */
    public static byte[] pdf(String path) {
        String text = path.replaceAll("[^A-Za-z0-9/._?=-]", "_");
        String stream = "BT /F1 10 Tf 20 100 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
