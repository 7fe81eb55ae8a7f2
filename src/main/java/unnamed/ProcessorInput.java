package unnamed;

/** What a Processor works on. */
public interface ProcessorInput {
}
