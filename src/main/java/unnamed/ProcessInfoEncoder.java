package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes a ProcessDetails as four named fields, in this order: processName, pid, importance,
 * defaultProcess.
 */
public final class ProcessInfoEncoder implements ObjectEncoder {
  /**
   * One shared instance. It keeps no per-call state.
   */
  public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
  public static final FieldDescriptor PROCESS_NAME_DESCRIPTOR = FieldDescriptor.of("processName");
  public static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
  public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
  public static final FieldDescriptor DEFAULT_PROCESS_DESCRIPTOR = FieldDescriptor.of("defaultProcess");

  /**
   * obj must be a ProcessDetails and the context an ObjectEncoderContext, or the casts throw.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) throws IOException {
    ((ObjectEncoderContext)objectEncoderContext).add(PROCESS_NAME_DESCRIPTOR, ((ProcessDetails)obj).processName);
    ((ObjectEncoderContext)objectEncoderContext).add(PID_DESCRIPTOR, ((ProcessDetails)obj).pid);
    ((ObjectEncoderContext)objectEncoderContext).add(IMPORTANCE_DESCRIPTOR, ((ProcessDetails)obj).importance);
    ((ObjectEncoderContext)objectEncoderContext).add(DEFAULT_PROCESS_DESCRIPTOR, ((ProcessDetails)obj).defaultProcess);
  }
}
