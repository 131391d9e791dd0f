package com.zalsanix;

/** Constructed after the record browser reports a key it cannot find; it does nothing more. */
class mynumKeyDialogUnused {
}
