/*
 * Collects unrelated static helpers together with one parser and one callback. Table methods map
 * an ordinal from 1 to 18, or 1 to 8 for the HTTP pair, to an index, status, phrase, code or name.
 * In these tables -1 marks an ordinal with no code, and an out-of-range ordinal throws
 * NullPointerException through throw null. The exception is toErrorName, which returns the text
 * "null" instead. String helpers build text with StringBuilder, parse turns a JSON object into an
 * ArchBuildIdMapping, and onResult posts a notification update task to a shared callback executor.
 */
package unnamed;

import android.util.JsonReader;
import android.util.Log;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import java.io.IOException;

/**
 * The type value passed to the constructor is not consulted by the methods kept here.
 */
public final class FirebaseComponentFactory implements ResultCallback3 {
    public final int type;

    public FirebaseComponentFactory(int type) {
        this.type = type;
    }

    /**
     * Returns -1 when the "exo_len" key is absent, otherwise the stored length.
     */
    public static final long readExoLength(ContentMetadata metadata) {
        return ContentMetadata.getContentLength(metadata);
    }

    /**
     * Only ordinals 1, 2 and 7 have an index (0, 1 and 2). Every other ordinal up to 18 returns
     * -1, and anything outside 1 to 18 throws NullPointerException.
     */
    public static final int toFrameIndex(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
            case 4:
            case 5:
            case 6:
                return -1;
            case 7:
                return 2;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Shares its ordinals with toReasonPhrase, so the same input gives a status and its phrase:
     * for example, 4 gives 405 and "Method Not Supported". Inputs outside 1 to 8 throw
     * NullPointerException.
     */
    public static final int toHttpStatusCode(int i) {
        switch (i) {
            case 1:
                return 200;
            case 2:
                return 400;
            case 3:
                return 404;
            case 4:
                return 405;
            case 5:
                return 412;
            case 6:
                return 415;
            case 7:
                return 500;
            case 8:
                return 501;
            default:
                throw null;
        }
    }

    public static final String toReasonPhrase(int i) {
        switch (i) {
            case 1:
                return "OK";
            case 2:
                return "Bad Request";
            case 3:
                return "Not Found";
            case 4:
                return "Method Not Supported";
            case 5:
                return "Precondition Failed";
            case 6:
                return "Unsupported Media Type";
            case 7:
                return "Internal Server Error";
            case 8:
                return "Not Implemented";
            default:
                throw null;
        }
    }

    /**
     * Follows the ordinals of toErrorName. Ordinal 1 gives 0, and the five ordinals 2 to 6 all
     * collapse to 1. Ordinal 9 jumps to 5, so no ordinal yields 4. Ordinal 15 (ENHANCE_YOUR_CALM)
     * gives 11, and 18 has no code and returns -1.
     */
    public static final int toErrorCode(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return 1;
            case 7:
                return 2;
            case 8:
                return 3;
            case 9:
                return 5;
            case 10:
                return 6;
            case 11:
                return 7;
            case 12:
                return 8;
            case 13:
                return 9;
            case 14:
                return 10;
            case 15:
                return 11;
            case 16:
                return 12;
            case 17:
                return 13;
            case 18:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Sparse mapping over the same 1 to 18 range. Ordinals 1, 9 and 13 to 17 return -1, and the
     * rest map to distinct codes in no sorted order: for example, 4 gives 4 but 11 gives 3 and 18
     * gives 10.
     */
    public static final int toPriorityCode(int i) {
        switch (i) {
            case 1:
                return -1;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return -1;
            case 10:
                return 11;
            case 11:
                return 3;
            case 12:
                return 5;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return -1;
            case 18:
                return 10;
            default:
                throw null;
        }
    }

    /**
     * Unlike the other tables this never throws: an unknown ordinal returns the four-letter string
     * "null", not a null reference.
     */
    public static final String toErrorName(int i) {
        switch (i) {
            case 1:
                return "NO_ERROR";
            case 2:
                return "PROTOCOL_ERROR";
            case 3:
                return "INVALID_STREAM";
            case 4:
                return "UNSUPPORTED_VERSION";
            case 5:
                return "STREAM_IN_USE";
            case 6:
                return "STREAM_ALREADY_CLOSED";
            case 7:
                return "INTERNAL_ERROR";
            case 8:
                return "FLOW_CONTROL_ERROR";
            case 9:
                return "STREAM_CLOSED";
            case 10:
                return "FRAME_TOO_LARGE";
            case 11:
                return "REFUSED_STREAM";
            case 12:
                return "CANCEL";
            case 13:
                return "COMPRESSION_ERROR";
            case 14:
                return "CONNECT_ERROR";
            case 15:
                return "ENHANCE_YOUR_CALM";
            case 16:
                return "INADEQUATE_SECURITY";
            case 17:
                return "HTTP_1_1_REQUIRED";
            case 18:
                return "INVALID_CREDENTIALS";
            default:
                return "null";
        }
    }

    public static final String concat(String first, String second) {
        return first + second;
    }

    /**
     * The result order differs from the argument order: (3, "a", "b") builds "a3b".
     */
    public static final String concatWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder in place, so the builder keeps the added text after the
     * call.
     */
    public static final String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Builds the prefix followed by the builder's contents; the builder itself is left unchanged.
     */
    public static final String prefixWithBuilder(StringBuilder builder, String prefix) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    public static final StringBuilder newStringBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Logs the message followed by the number: for example, (3, "count=", tag) logs "count=3"
     * under that tag.
     */
    public static final void logWarning(int value, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Reads one JSON object that must hold three string properties. Unknown keys are skipped, and
     * a repeated key keeps its last value.
     */
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three keys must have appeared; otherwise each missing one is listed in the error
        // message.
        if (arch != null && libraryName != null && buildId != null) {
            return new ArchBuildIdMapping(arch, libraryName, buildId);
        }
        StringBuilder sb = new StringBuilder();
        if (arch == null) {
            sb.append(" arch");
        }
        if (libraryName == null) {
            sb.append(" libraryName");
        }
        if (buildId == null) {
            sb.append(" buildId");
        }
        // For example, an object with only arch yields "Missing required properties: libraryName
        // buildId".
        throw new IllegalStateException(prefixWithBuilder(sb, "Missing required properties:"));
    }

    /**
     * The result argument is ignored. Each call queues a new update task on the shared callback
     * executor instead of running it on the caller's thread.
     */
    @Override
    public void onResult(Object result) {
        TypedHolder audioContext = TypedHolder.getInstance();
        StringUtil settingsFragmentController = new StringUtil(17);
        ExecutorHolder2.callbackExecutor.execute(new NotificationUpdateTask(1, audioContext, settingsFragmentController));
    }
}
