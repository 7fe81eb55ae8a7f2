package unnamed;

import java.lang.annotation.Annotation;

/**
 * A SignatureSettings (protobuf field) property built in code: tag is the field number.
 */
public final class ProtobufConfig implements SignatureSettings {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SignatureSettings.class;
    }
}
