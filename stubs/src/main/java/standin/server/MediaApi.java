// Part of the server stand-in (see StandInServer): the media host's downloads, the upload calls and the
// store of uploaded files.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /api/uploads/{images,videos,sounds,files}/&lt;name&gt;: the bytes of a file uploaded to this stand-in or seeded
 * under standin/media/&lt;kind&gt;/, with its Content-Type and Content-Length and one byte range when asked (video
 * players seek with Range). Unknown files answer 404 as JSON. Outside the billing check and never 401.
 * POST Upload (the caller's image in the part "picture"): keeps it under images/ and answers its new name; the
 * other upload calls go through {@link #upload(Call, String, String)} with their part and kind.
 */
public final class MediaApi {

    private static final List<String> KINDS = Arrays.asList("images", "videos", "sounds", "files");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        String[] types = {"png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp", "mp4", "video/mp4", "3gp", "video/3gpp", "webm", "video/webm",
                "m4a", "audio/mp4", "aac", "audio/aac", "mp3", "audio/mpeg", "amr", "audio/amr", "wav", "audio/wav",
                "ogg", "audio/ogg", "pdf", "application/pdf", "txt", "text/plain"};
        for (int i = 0; i < types.length; i += 2) {
            TYPES.put(types[i], types[i + 1]);
        }
    }

    private final Map<String, byte[]> mUploads = new ConcurrentHashMap<>();

    private MediaApi() {
    }

    static void register(StandInServer server) {
        MediaApi media = new MediaApi();
        server.addArea(media);
        server.rawRoute("GET", "/api/uploads/{kind}/{name}", media::download);
        server.route("POST", "Upload", call -> media.upload(call, "picture", "images"));
    }

    /**
     * An upload call: the caller's file in the form-data part of that name kept under the kind; answers
     * [{"fileName","thumbnail","displayName"}] as the app's UploadedFileModel reads it.
     */
    public Object upload(Call call, String partName, String kind) throws IOException {
        call.requireUser();
        Call.Part part = call.part(partName);
        if (part == null || part.bytes.length == 0) {
            throw new ApiError(400, "The form-data part " + partName + " is missing");
        }
        Map<String, String> uploaded = new HashMap<>();
        uploaded.put("fileName", store(kind, part.fileName, part.bytes));
        uploaded.put("thumbnail", "images".equals(kind) ? uploaded.get("fileName") : null);
        uploaded.put("displayName", part.fileName);
        return Arrays.asList(uploaded);
    }

    /** Keeps an uploaded file; returns its new URL-safe name, with the extension of the given file name. */
    public String store(String kind, String fileName, byte[] bytes) {
        String extension = extension(fileName).replaceAll("[^a-z0-9]", "");
        String name = UUID.randomUUID().toString().replace("-", "") + (extension.isEmpty() ? "" : "." + extension);
        mUploads.put(kind + "/" + name, bytes);
        return name;
    }

    /** The bytes of an uploaded or seeded file, or null. */
    public byte[] file(String kind, String name) throws IOException {
        byte[] uploaded = mUploads.get(kind + "/" + name);
        if (uploaded != null || !KINDS.contains(kind) || name.startsWith(".")) {
            return uploaded;
        }
        try (InputStream in = MediaApi.class.getClassLoader().getResourceAsStream("standin/media/" + kind + "/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private Reply download(Call call) throws IOException {
        String kind = call.param("kind").toLowerCase(Locale.ROOT);
        String name = call.param("name");
        byte[] bytes = file(kind, name);
        if (bytes == null) {
            throw new ApiError(404, "No such file: " + kind + "/" + name);
        }
        String type = TYPES.get(extension(name));
        type = type != null ? type : "application/octet-stream";
        String range = call.header("Range");
        Matcher matcher = RANGE.matcher(range != null ? range.trim() : "");
        if (!matcher.matches() || matcher.group(1).isEmpty() && matcher.group(2).isEmpty()) {
            return Reply.bytes(200, type, bytes).header("Accept-Ranges", "bytes");
        }
        long length = bytes.length;
        long first;
        long last;
        if (matcher.group(1).isEmpty()) {
            first = Math.max(0, length - Long.parseLong(matcher.group(2)));
            last = length - 1;
        } else {
            first = Long.parseLong(matcher.group(1));
            last = matcher.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(matcher.group(2)), length - 1);
        }
        if (first >= length || last < first) {
            return new ApiError(416, "Range " + range + " is outside the " + length + " bytes").reply()
                    .header("Content-Range", "bytes */" + length);
        }
        return Reply.bytes(206, type, Arrays.copyOfRange(bytes, (int) first, (int) last + 1))
                .header("Accept-Ranges", "bytes")
                .header("Content-Range", "bytes " + first + "-" + last + "/" + length);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
