package com.zalsanix;

import java.awt.event.MouseAdapter;

final class EmptyMouseAdapter extends MouseAdapter 
{
 // do nothing in particular
}
