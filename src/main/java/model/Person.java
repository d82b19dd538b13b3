package model;

/**
 * Person represents a person with a name and an email address.
 */
public class Person {

    private String name;
    private String email;

    /**
     * Create a person.
     * @param name name of the person
     * @param email email address of the person
     */
    public Person(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /** return the name of this person. */
    public String getName() { return name; }

    /** set the name of this person. */
    public void setName(String name) { this.name = name; }

    /** return the email address of this person. */
    public String getEmail() { return email; }

    /** set the email address of this person. */
    public void setEmail(String email) { this.email = email; }

    /** return the name and email, as the list shows them. */
    public String toString() { return name + " <" + email + ">"; }
}
