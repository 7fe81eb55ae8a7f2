package unnamed;

/** The measurement worker under its R8 name: h requires the call to come from the worker's thread. */
public final class xg3 {
    public final MeasurementWorker worker;

    public xg3(MeasurementWorker worker) {
        this.worker = worker;
    }

    public final void h() {
        worker.flush();
    }
}
