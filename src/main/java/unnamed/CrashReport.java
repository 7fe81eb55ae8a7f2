/*
 * Abstract shapes of a crash report's parts, nested as the report is: key-value attributes,
 * per-architecture library build ids, named files with their bytes, and a session event's
 * application with its execution and exceptions. Only accessors are declared; concrete subclasses
 * supply the values.
 */
package unnamed;

import java.util.List;

/**
 * The crash report model that the Crashlytics copies (CustomAttribute, ArchBuildIdMapping,
 * FileEntry2, CrashException, SessionApplication) implement: only the parts they extend.
 */
public abstract class CrashReport {
    public abstract static class Attribute {
        public abstract String getKey();

        public abstract String getValue();
    }

    public abstract static class ExitInfo {
        public abstract static class BuildIdMapping {
            public abstract String getArch();

            public abstract String getBuildId();

            public abstract String getLibraryName();
        }
    }

    public abstract static class Files {
        public abstract static class File {
            public abstract byte[] getContents();

            public abstract String getFilename();
        }
    }

    public abstract static class Session {
        public abstract static class Event {
            public abstract static class Application {
                public abstract Execution getExecution();

                /**
                 * These are raw List types, so the element types are not declared here and callers
                 * cast what they read.
                 */
                public abstract List getCustomAttributes();

                public abstract List getInternalKeys();

                /**
                 * Boxed, so unlike the int getters it can carry null.
                 */
                public abstract Boolean getBackground();

                public abstract ProcessDetails getCurrentProcessDetails();

                public abstract List getAppProcessDetails();

                public abstract int getUiOrientation();

                public abstract Builder toBuilder();

                public abstract static class Builder {
                }

                public abstract static class ProcessDetails {
                }

                public abstract static class Execution {
                    /**
                     * An exception links to the one that caused it through getCausedBy, so a chain
                     * of causes is walked by repeated calls.
                     */
                    public abstract static class Exception {
                        public abstract Exception getCausedBy();

                        public abstract List getFrames();

                        public abstract int getOverflowCount();

                        public abstract String getReason();

                        public abstract String getType();
                    }
                }
            }
        }
    }
}
