package model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * AddressBook represents an ordered set of people.
 */
public class AddressBook implements ListModel, Iterable<Person> {

    private final List<Person> people = new ArrayList<Person>();
    private int size = 0;
    private final Set<ListDataListener> listeners = new HashSet<ListDataListener>();

    /**
     * Runs only when assertions are enabled; Main turns them on for its class loader. Every
     * mutator must leave size equal to people.size() before calling this.
     */
    private void checkRep() {
        assert people != null;
        assert size == people.size();
        assert listeners != null;
    }

    
    /** Create an empty address book. */
    public AddressBook() {
        checkRep();
    }

    /**
     * Add a person to this address book, if that person doesn't already exist.
     * @param person person to be added
     */
    public void add(Person person) {
        // Duplicates are detected with equals; adding one changes nothing and fires no event.
        if (!people.contains(person)) {
            people.add(person);
            size++;
            // The person is appended, so its index is the new size minus one; the third person
            // added gets index 2.
            int i = size-1;
            fireEvent(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, i, i));
        }
        checkRep();
    }

    /**
     * Remove a person from this address book, if that person exists.
     * @param person person to be removed
     */
    public void remove(Person person) {
        // The index is taken before removal because the event must report the position the person
        // held.
        int i = people.indexOf(person);
        if (i != -1) {
            people.remove(person);
            size--;
            fireEvent(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, i, i));
        }
        checkRep();
    }

    public Iterator<Person> iterator() {
        // Removing through this iterator changes the list without updating size or notifying
        // listeners.
        return people.iterator();
    }
    
    /**
     * Removes all people with an empty name
     */
    public void removeEmptyPeople1() {
    	// Loops over a copy, since remove changes people and the loop would throw
    	// ConcurrentModificationException.
    	for (Person p : new ArrayList<Person>(people)) {
    		if (p.getName().equals(""))
    			remove(p);
    	}
    	checkRep();
    }
    
    /**
     * Removes all people with an empty name  fixed cme version1
     */
    public void removeEmptyPeople2() {
    	// Size drops with each removal, so listeners reading getSize see the new count.
    	int i = 0;
    	for (Iterator<Person> it = people.iterator(); it.hasNext();) {
    		Person p = it.next();
    		if (p.getName().equals("")) {
    			it.remove();
    			size--;
    			fireEvent(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, i, i));
    		} else {
    			i++;
    		}
    	}
    	size = people.size();
    	checkRep();
    }
    
    /**
     * Removes all people with an empty name  fixed cme version2
     */
    public void removeEmptyPeople3() {
    	// i counts the people kept so far, which is the current index of the next element after
    	// earlier removals. For names "", "A", "" the events report index 0, then 1.
    	int i = 0;
    	for (Iterator<Person> it = people.iterator(); it.hasNext();) {
    		Person p = it.next();
    		if (p.getName().equals("")) {
    			it.remove();
    			// Size drops before the event so listeners reading getSize see the new count.
    			size--;
    			checkRep();
    			fireEvent(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, i, i));
    		} else {
    			i++;
    		}
    	}
    	checkRep();
    }

    // ===================================================================
    // Implementation of ListModel interface
    // ===================================================================

    /** return the person stored at index i. */
    public Object getElementAt(int i) { return people.get(i); }

    /** return the total number of people in this address book. */
    public int getSize() { return size; }

    /**
     * add l as one of our listeners.
     * @param l listener to be added
     */
    public void addListDataListener(ListDataListener l) {
        listeners.add(l);
    }

    /**
     * remove l from our listeners.
     * @param l listener to be removed
     */
    public void removeListDataListener(ListDataListener l) {
        listeners.remove(l);
    }

    /**
     * send an event to all registered listeners.
     * @param event ListDataEvent to fire to listeners
     */
    private void fireEvent(ListDataEvent event) {
        // Listeners live in a HashSet, so the notification order is unspecified and a listener
        // added twice is called once. Other event types are ignored.
        for (ListDataListener l : listeners) {
            switch(event.getType()) {
                case ListDataEvent.CONTENTS_CHANGED:
                    l.contentsChanged(event);
                    break;
                case ListDataEvent.INTERVAL_ADDED:
                    l.intervalAdded(event);
                    break;
                case ListDataEvent.INTERVAL_REMOVED:
                    l.intervalRemoved(event);
                    break;
            }
        }
    }
}
