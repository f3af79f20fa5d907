// Stand-in for the Windows JDK's own look-and-feel class (absent from Linux JDKs), needed by JGoodies Looks.
package com.sun.java.swing.plaf.windows;

public class WindowsLookAndFeel extends javax.swing.plaf.metal.MetalLookAndFeel {
	@Override public String getName() { return "Windows"; }
	@Override public String getID() { return "Windows"; }
	@Override public String getDescription() { return "Windows"; }
	@Override public boolean isNativeLookAndFeel() { return true; }
	@Override public boolean isSupportedLookAndFeel() { return true; }

	/** Mnemonics are always shown. */
	public static boolean isMnemonicHidden() { return false; }
}
