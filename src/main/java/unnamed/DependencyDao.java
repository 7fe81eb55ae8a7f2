package unnamed;

import androidx.work.impl.model.Dependency;

import java.util.ArrayList;

/** The work dependency DAO as WorkDependencyDao implements it: WorkManager's dependency table. */
public interface DependencyDao {
    void insert(Dependency dependency);

    boolean hasDependents(String id);

    boolean hasCompletedPrerequisites(String id);

    ArrayList getDependentIds(String id);
}
