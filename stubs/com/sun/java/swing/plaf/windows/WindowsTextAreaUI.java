// Stand-in for the Windows JDK's own look-and-feel class (absent from Linux JDKs), needed by JGoodies Looks.
package com.sun.java.swing.plaf.windows;

public class WindowsTextAreaUI extends javax.swing.plaf.basic.BasicTextAreaUI {
}
