package unnamed;

/** A step that works on one input, run off the caller's thread (DispatchTask2 kind 0). */
public abstract class Processor {

    public abstract void process(ProcessorInput input);

    public static void process(Processor processor, ProcessorInput input) {
        processor.process(input);
    }
}
