/*
 * Builds a new list from the results of the held continuations, in the collection's iteration
 * order, each time then is called; every element must be a TaskContinuation.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ValueCollector implements TaskStep {
    public final Collection sources;

    public ValueCollector(Collection collection) {
        this.sources = collection;
    }

    @Override
    public final Object then(@NonNull TaskContinuation continuation) throws Exception {
        List lst = new ArrayList<Object>();
        for (TaskContinuation source : (Collection<TaskContinuation>)this.sources)
          lst.add(source.getResult());
        return lst;
    }
}
