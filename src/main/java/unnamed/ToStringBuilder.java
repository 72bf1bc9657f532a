/*
 * Assembles strings of the form name{v1, v2} from a singly linked list of values. add appends a
 * node at tail, and toString walks the list from the node after the empty head.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class ToStringBuilder {
    public final ValueNode head;
    public ValueNode tail;
    public final String name;

    public ToStringBuilder(String str) {
        // The head node is a sentinel with no value, so add never needs a special case for an
        // empty list, and toString starts at head.next.
        ValueNode holder = new ValueNode(null);
        this.head = holder;
        this.tail = holder;
        Preconditions.checkNotNull(str);
        this.name = str;
    }

    public ToStringBuilder(String str, ToStringAccess access) {
        this(str);
    }

    public final ToStringBuilder add(Object value) {
        ValueNode holder = new ValueNode(null);
        this.tail.next = holder;
        this.tail = holder;
        holder.value = value;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        ValueNode holder = this.head.next;
        String separator = "";
        while (holder != null) {
            Object obj = holder.value;
            sb.append(separator);
            if (obj != null && obj.getClass().isArray()) {
                // Wrapping the value in an Object[] and trimming the outer brackets prints arrays
                // by content at any depth, including primitive arrays. For int[]{1, 2},
                // deepToString gives "[[1, 2]]" and the trim leaves "[1, 2]".
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb.append(deepToString, 1, deepToString.length() - 1);
            } else {
                // A null value is appended as the text "null".
                sb.append(obj);
            }
            holder = holder.next;
            // The separator is empty before the first value, so the output never begins with a
            // comma.
            separator = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
