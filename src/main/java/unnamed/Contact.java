/*
 * A plain holder; the constructor keeps the list it is given rather than a copy.
 */
package unnamed;

import java.util.List;

/**
 * A person to call: a name and numbers. The contact is known by its first number.
 */
public class Contact {

    public final String name;

    public final List<String> numbers;

    public Contact(String name, List<String> numbers) {
        this.name = name;
        this.numbers = numbers;
    }

    public String getId() {
        // Throws when numbers is empty, so every contact needs at least one number.
        return numbers.get(0);
    }
}
