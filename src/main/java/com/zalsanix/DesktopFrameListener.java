package com.zalsanix;

import java.awt.Color;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;

public class DesktopFrameListener implements PropertyChangeListener {

   final MainWindow owner;

   public DesktopFrameListener(MainWindow owner) {
      this.owner = owner;
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      boolean skipFlag = Flags.skipFlag;
      String propertyName = event.getPropertyName();
      this.owner.allFrames = MainWindow.desktop.getAllFrames();
      this.owner.frameCount = this.owner.allFrames.length;
      if (DesktopFrameListener.strings[0].equals(propertyName)) {
         // nothing to do for this property
      }
      // event sources are expected to be internal frames
      JInternalFrame source = (JInternalFrame)event.getSource();
      Object newValue = event.getNewValue();
      Object oldValue = event.getOldValue();
      boolean matches = DesktopFrameListener.strings[4].equals(propertyName);
      if (!skipFlag && matches) {
         JInternalFrame selectedFrame = MainWindow.desktop.getSelectedFrame();
         if (selectedFrame == null) {
            // nothing selected: select the frame behind the first desktop icon
            this.owner.components = MainWindow.desktop.getComponents();
            this.owner.component = this.owner.components[0];
            if (this.owner.component instanceof JInternalFrame.JDesktopIcon) {
               this.owner.activeFrame = ((JInternalFrame.JDesktopIcon)this.owner.component).getInternalFrame();
               try {
                  this.owner.activeFrame.setSelected(true);
               }
               catch (PropertyVetoException e) {
                  // selection was vetoed
               }
            }
         } else {
            selectedFrame = MainWindow.desktop.getSelectedFrame();
            String name = selectedFrame.getName();
            if (name == null) {
               this.owner.activeFrame = this.owner.allFrames[0];
               try {
                  this.owner.activeFrame.setSelected(true);
               }
               catch (PropertyVetoException e) {
                  // selection was vetoed
               }
            }
         }
      }
      if (!skipFlag) {
         matches = DesktopFrameListener.strings[3].equals(propertyName);
      }
      if (!skipFlag && matches) {
         this.owner.allFrames = MainWindow.desktop.getAllFrames();
         this.owner.frameCount = this.owner.allFrames.length - 1;
         this.owner.panelIndex = this.owner.windowPanel.getComponentCount() - 2;
         for (int i = 0; i <= this.owner.frameCount; ++i) {
            this.owner.matched = false;
            for (int j = 0; j <= this.owner.frameSlots; ++j) {
               if (this.owner.allFrames[i].getName().equals(this.owner.frameButtons[j].getName())) {
                  this.owner.matched = true;
               }
            }
            // a frame without a matching button loses the button and icon at its index
            if (!this.owner.matched) {
               int desktopIcon = Integer.valueOf(this.owner.allFrames[i].getName());
               this.owner.windowPanel.remove(this.owner.frameButtons[desktopIcon]);
               this.owner.iconPanel.remove(this.owner.frameIcons[desktopIcon]);
               int n = MainWindow.desktop.getAllFrames().length;
               MainWindow.titleMap.put(this.owner.frameButtons[desktopIcon].getName(), " ");
               this.owner.windowPanel.repaint();
               this.owner.windowPanel.validate();
               MainWindow.desktop.repaint();
               this.owner.updateStatus();
            }
         }
         if (MainWindow.desktop.getSelectedFrame() == null) {
            this.owner.components = MainWindow.desktop.getComponents();
            this.owner.frameCount = this.owner.components.length;
            if (this.owner.frameCount > 0) {
               this.owner.component = this.owner.components[0];
               if (this.owner.component instanceof JInternalFrame.JDesktopIcon) {
                  this.owner.activeFrame = ((JInternalFrame.JDesktopIcon)this.owner.component).getInternalFrame();
                  try {
                     this.owner.activeFrame.setSelected(true);
                  }
                  catch (PropertyVetoException e) {
                     // selection was vetoed
                  }
               }
            } else {
               this.owner.iconified = false;
               this.owner.clearDesktopState();
               this.owner.handleEmptyDesktop();
            }
         }
      }
      if (!skipFlag) {
         matches = DesktopFrameListener.strings[2].equals(propertyName);
      }
      if (!skipFlag && matches) {
         matches = newValue == Boolean.TRUE & oldValue == Boolean.FALSE;
         if (matches) {
            for (int i = 0; i <= this.owner.frameSlots; ++i) {
               boolean selected = this.owner.frameButtons[i].isSelected();
               if (selected) {
                  this.owner.frameButtons[i].setSelected(false);
                  if (!MainWindow.skipBorders) {
                     this.owner.frameButtons[i].setBorder(BorderFactory.createBevelBorder(1, Color.BLACK, Color.GRAY, Color.WHITE, Color.WHITE));
                  }
               }
            }
            this.owner.activeFrame = MainWindow.desktop.getSelectedFrame();
            MainWindow.activeFrameId = this.owner.activeFrame.hashCode();
            MainWindow.frameByKey.put(String.valueOf(MainWindow.activeFrameId), this.owner.activeFrame);
            MainWindow.lastFrame = MainWindow.desktop.getSelectedFrame();
            this.owner.activeFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if (MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {
               Editor editor = (Editor)MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
               editor.editor.setCaret(editor.blankCaret);
               editor.editor.requestFocus();
               editor.editor.setCaretPosition(editor.caretOffset);
            }
            if (MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId))) {
               Flags flags = (Flags)MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
               flags.editorPane.setCaret(flags.caret);
               flags.editorPane.requestFocus();
               flags.editorPane.setCaretPosition(flags.caretPosition);
            }
            if (MainWindow.pairsByKey.containsKey(String.valueOf(MainWindow.activeFrameId))) {
               MainWindow.currentPair = (String)MainWindow.pairsByKey.get(String.valueOf(MainWindow.activeFrameId));
               this.owner.pairChars = MainWindow.currentPair.split("");
               MainWindow.firstChar = this.owner.pairChars[0];
               MainWindow.secondChar = this.owner.pairChars[1];
               String pairText = MainWindow.secondChar + "" + MainWindow.firstChar;
               MainWindow.comboBox.setSelectedItem(pairText);
               MainWindow.selectedValue = pairText;
            }
            this.owner.syncPairState();
            this.owner.frameIndex = Integer.valueOf(this.owner.activeFrame.getName());
            this.owner.frameButtons[this.owner.frameIndex].setSelected(true);
            this.owner.updateButtons();
            this.owner.showPairSelection();
            if (!MainWindow.skipBorders) {
               this.owner.frameButtons[this.owner.frameIndex].setBorder(BorderFactory.createBevelBorder(1, Color.WHITE, Color.WHITE, Color.GRAY, Color.BLACK));
            }
            this.owner.applyFrameBorder();
         }
      }
      if (!skipFlag) {
         matches = DesktopFrameListener.strings[1].equals(propertyName);
      }
      if (matches && newValue == Boolean.TRUE) {
         this.owner.activeFrame = MainWindow.desktop.getSelectedFrame();
         this.owner.frameTitle = this.owner.activeFrame.getTitle();
         this.owner.frameIcon = this.owner.activeFrame.getFrameIcon();
         this.owner.iconified = true;
         this.owner.frameIndex = Integer.valueOf(this.owner.activeFrame.getName());
         this.owner.lastIndex = this.owner.frameIndex;
         this.owner.frameBounds = this.owner.activeFrame.getBounds();
         this.owner.pendingTitle = "";
         this.owner.frameX = this.owner.frameBounds.x;
         this.owner.frameY = this.owner.frameBounds.y;
         this.owner.frameHeight = this.owner.frameBounds.height;
         this.owner.frameWidth = this.owner.frameBounds.width;
         this.owner.detachFrame();
         MainWindow.desktop.remove(this.owner.activeFrame);
         MainWindow.desktop.repaint();
         this.owner.afterFrameRemoved();
      }
   }

   private static final String[] strings;

   static {
      String[] stringArray = new String[5];
      int n = 0;
      DesktopFrameListener.stringLiterals(stringArray, n++, "V !\u0000\u0010<");
      DesktopFrameListener.stringLiterals(stringArray, n++, "D *Q\"K:~\u001c=JuV\u0012u\u0006)\u001bqT<qH1]'2zO<p\u001d<q");
      DesktopFrameListener.stringLiterals(stringArray, n++, "Q/c\u0006>'!:\u0004>");
      DesktopFrameListener.stringLiterals(stringArray, n++, "S\"{S\"y\\0k");
      DesktopFrameListener.stringLiterals(stringArray, n++, "m<y=+a:\"u;?");
      strings = stringArray;
   }

   // literals are stored XOR-encoded with a repeating five-value key
   private static void stringLiterals(String[] target, int index, String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 38;
               break;
            case 1:
               key = 66;
               break;
            case 2:
               key = 25;
               break;
            case 3:
               key = 47;
               break;
            default:
               key = 78;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      target[index] = new String(chars).intern();
   }

}
