package phonebook

/** The name data.contacts.AndroidContactsRepository gives contacts.PhoneBookRepository. */
typealias PhoneBookRepository = contacts.PhoneBookRepository
