package unnamed;

/** Crashlytics' CrashlyticsReport under its R8 name, with only the nested types the copies name: e.d.e_2.b is a rollout's variant. */
public abstract class xu {
    /** The report's session. */
    public abstract static class e {
        /** A session event. */
        public abstract static class d {
            /** A rollout assignment of the event. */
            public abstract static class e_2 {
                /** The assignment's variant: a() the rollout id, b() the variant id. */
                public abstract static class b {
                    public abstract String a();

                    public abstract String b();
                }
            }
        }
    }
}
