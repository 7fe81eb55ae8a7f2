/*
 * Serializes a rollout assignment as five named fields through an ObjectEncoderContext. The shared
 * INSTANCE holds no state; encode casts its two arguments and adds each value under its
 * FieldDescriptor.
 */
package unnamed;

import java.io.IOException;

/** Encodes the fields of a rollout assignment. */
public final class RolloutAssignmentEncoder implements ObjectEncoder {

  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldDescriptor ROLLOUT_ID_KEY =
      FieldDescriptor.of("rolloutId");
  public static final FieldDescriptor PARAMETER_KEY_KEY =
      FieldDescriptor.of("parameterKey");
  public static final FieldDescriptor PARAMETER_VALUE_KEY =
      FieldDescriptor.of("parameterValue");
  public static final FieldDescriptor VARIANT_ID_KEY =
      FieldDescriptor.of("variantId");
  public static final FieldDescriptor TEMPLATE_VERSION_KEY =
      FieldDescriptor.of("templateVersion");

  @Override
  public final void encode(Object obj, Object objectEncoderContext) throws IOException {
    // Arguments of other types make encode throw ClassCastException; fields are added in the order
    // the descriptors are declared.
    hq1 assignment = (hq1) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    context.add(ROLLOUT_ID_KEY, assignment.d());
    context.add(PARAMETER_KEY_KEY, assignment.b());
    context.add(PARAMETER_VALUE_KEY, assignment.c());
    context.add(VARIANT_ID_KEY, assignment.f());
    context.add(TEMPLATE_VERSION_KEY, assignment.e());
  }
}
