/*
 * Label that shows the address book's size, for example "3 people", and refreshes itself on every
 * list event the book fires.
 */
package ui;

import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import model.AddressBook;

/** AddressCounter is a label displaying the number of people in an address book. */
public class AddressCounter extends JLabel {
    private final AddressBook book;

    public AddressCounter(AddressBook book) {
        super("", JLabel.LEFT);
        this.book = book;

        book.addListDataListener(new ListDataListener() {
            public void contentsChanged(ListDataEvent e) { update(); }
            public void intervalAdded(ListDataEvent e) { update(); }
            public void intervalRemoved(ListDataEvent e) { update(); }});

        // Sets the text once at the start, since no event has arrived yet.
        update();
    }

    private void update() {
        // The book lowers its size before firing a removal, so this reads the new count.
        setText(book.getSize() + " people");
    }
}
