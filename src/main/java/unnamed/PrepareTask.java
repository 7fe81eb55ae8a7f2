/*
 * A DefaultTask whose request step submits a SetupTask built from the same context and flag, and
 * whose prepare step wraps the context in an AudioWriterHandler.
 */
package unnamed;

public final class PrepareTask extends DefaultTask {
  
  @Override
  public final void startRequest() {
    
	submit(new SetupTask(
        this.commandContext,
        this.flag));
  }

  public PrepareTask(CommandContext commandContext, boolean z, CommandTransaction commandTransaction) {
	  
    super(commandContext, z, commandTransaction);
  }

  @Override
  public final void prepare() {
	  
    super.prepare();

    // Throws ClassCastException unless the command context is an AudioWriter.
    AudioWriter audioWriter = (AudioWriter) commandContext;

    new AudioWriterHandler(audioWriter);
  }
}
