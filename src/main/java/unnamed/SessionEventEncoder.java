/*
 * Encodes a DataCollectionStatus as three named fields through the encoder context: performance,
 * crashlytics and sessionSamplingRate, in that order. The single INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
     public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
     public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
     public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
     public static final FieldDescriptor SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    @Override
     public final void encode(Object obj, Object context_) throws IOException {
         // Both arguments are cast unchecked, so a wrong type fails with ClassCastException. An
         // IOException from the context passes through to the caller.
         DataCollectionStatus input = (DataCollectionStatus) obj;
         ObjectEncoderContext context = (ObjectEncoderContext) context_;
         PerformanceData performance = input.performance;
        context.add(PERFORMANCE_KEY, performance);
        context.add(CRASHLYTICS_KEY, input.crashlytics);
        context.add(SAMPLING_RATE_KEY, input.samplingRate);
    }
}
