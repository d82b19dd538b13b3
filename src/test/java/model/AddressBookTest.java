/*
 * Checks the AddressBook behaviour the window relies on by recording its list-model events. Each
 * event is logged as a string holding its type, its index range and the book's size at that
 * moment, and the tests compare the log to the expected sequence.
 */
package model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Before;
import org.junit.Test;

/** The rules of AddressBook that the window's jobs rest on. */
public class AddressBookTest {
    private AddressBook book;
    /** One entry an event: its type, its index and the size the book reported during it. */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void listen() {
        book = new AddressBook();
        book.addListDataListener(new ListDataListener() {
            public void contentsChanged(ListDataEvent e) { record("changed", e); }
            public void intervalAdded(ListDataEvent e) { record("added", e); }
            public void intervalRemoved(ListDataEvent e) { record("removed", e); }});
    }

    /**
     * Reads book.getSize() inside the callback, so the log shows whether the change was already
     * applied when the event fired.
     */
    private void record(String type, ListDataEvent e) {
        events.add(type + " " + e.getIndex0() + "-" + e.getIndex1() + " size " + book.getSize());
    }

    @Test
    public void secondAddOfSamePersonChangesNothing() {
        Person p = new Person("A", "a@mail.example");
        book.add(p);
        // Adding the same object again must neither grow the book nor fire a second event.
        book.add(p);
        assertEquals(1, book.getSize());
        assertEquals(List.of("added 0-0 size 1"), events);
    }

    @Test
    public void removingAbsentPersonFiresNothing() {
        book.add(new Person("A", "a@mail.example"));
        events.clear();
        // Person does not override equals, so this equal-looking Person is a different object; the
        // book is expected to keep its entry and fire nothing.
        book.remove(new Person("A", "a@mail.example"));
        assertEquals(1, book.getSize());
        assertEquals(List.of(), events);
    }

    @Test
    public void eventsCarryTheIndexThePersonHasOrHad() {
        Person a = new Person("A", ""), b = new Person("B", ""), c = new Person("C", "");
        book.add(a);
        book.add(b);
        book.add(c);
        // Removing b shifts c from index 2 to 1; the event must name index 1, where b was, with
        // the size already down to 2.
        book.remove(b);
        assertEquals(List.of("added 0-0 size 1", "added 1-1 size 2", "added 2-2 size 3",
                "removed 1-1 size 2"), events);
        assertEquals(c, book.getElementAt(1));
    }

    @Test
    public void everyRemoveEmptyPeopleReportsCurrentIndexAndNewSize() {
        for (int version = 1; version <= 3; version++) {
            // Each version starts on a fresh book with a new listener; the log keeps earlier
            // entries until the clear below.
            listen();
            book.add(new Person("", ""));
            book.add(new Person("A", ""));
            book.add(new Person("", ""));
            events.clear();
            if (version == 1)
                book.removeEmptyPeople1();
            else if (version == 2)
                book.removeEmptyPeople2();
            else
                book.removeEmptyPeople3();
            // From [blank, A, blank], the first blank goes at index 0, leaving size 2, and the
            // second, now at index 1, goes, leaving size 1.
            assertEquals(List.of("removed 0-0 size 2", "removed 1-1 size 1"), events);
            assertEquals("A", ((Person)book.getElementAt(0)).getName());
        }
    }
}
