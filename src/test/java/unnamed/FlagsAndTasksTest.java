/*
 * Checks small pieces of flag and task plumbing. The flag holders call their suppliers once and
 * then reuse the result. DispatchTask tells its dispatcher's tracker about a task only when the
 * task returns normally. ScheduledCall passes its index and timestamp straight to its target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FlagsAndTasksTest {

    /**
     * Shared by both suppliers in the first test and bumped by the task in the second; each test
     * starts from a new instance at zero.
     */
    private int reads;
    private final List<Object> told = new ArrayList<>();

    @Test
    public void flagsAreReadFromTheirSupplierOnce() {
        FeatureFlagProvider.sInstance = new FeatureFlagProvider(() -> {
            reads++;
            return () -> true;
        });
        FlagsHolder.instance = new FlagsHolder(() -> {
            reads++;
            return new FlagValues() {
                public boolean isFlagA() { return true; }

                public boolean isFlagB() { return false; }

                public boolean isFlagC() { return true; }
            };
        });
        assertTrue(FeatureFlagProvider.isEnabled() && FeatureFlagProvider.isEnabled());
        assertTrue(FlagsHolder.isFlagA() && FlagsHolder.isFlagC());
        assertFalse(FlagsHolder.isFlagB());
        // Repeated reads, over four different flags, still cost only one supplier call per holder.
        assertEquals(2, reads);
    }

    @Test
    public void dispatchTaskTellsItsTrackerOnlyAfterANormalRun() {
        TaskDispatcher dispatcher = new TaskDispatcher(told::add);
        DispatchableTask task = () -> reads++;
        // This run completes, so the tracker receives the task object itself.
        new DispatchTask(dispatcher, task).run();
        try {
            // told has only one element here, so get(5) throws; the exception escapes run and the
            // tracker is not told.
            new DispatchTask(dispatcher, () -> told.get(5)).run();
        } catch (IndexOutOfBoundsException expected) {
        }
        assertEquals(Arrays.asList(task), told);
    }

    @Test
    public void scheduledCallHandsItsIndexAndTimestampToTheTarget() {
        // The target receives the index and timestamp unchanged, here 7 and 1234.
        new ScheduledCall(new SchedulerHost((index, time) -> told.add(index + "@" + time)), 7, 1234L).run();
        assertEquals(Arrays.asList("7@1234"), told);
    }
}
