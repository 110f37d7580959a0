/* Stand-in for payguard: Effect only needs it to load; its native methods are in effect.c (libfmod). */
