/*
 * Adds an entry to JBuilder's Help menu that opens an information dialog showing the ABOUT text
 * under the TITLE caption.
 */
package soft.wes.opentool;

import com.borland.jbuilder.JBuilderMenu;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import javax.swing.JOptionPane;

public class Help {

  /**
   * The action reads TITLE and ABOUT each time it runs, so reassigning these non-final fields
   * changes later dialogs. The menu label keeps the TITLE passed at registration.
   */
  static public String TITLE = "关于界面插件";
  static public String ABOUT =
      "#############################################################\n"+
      "#  版权：                                                    \n"+
      "#  此插件由dev000制作，可自由使用和传播。                   \n"+

      "\n#  声明：                                                    \n"+
      "#  其中Alloy L&F 和kunststoff L&F所有权利归www.incors.com所有。\n"+
      "#  Alloy破解版只为个人学习和研究之用，不得用于商业用途，否则，后果自负! \n"+

      "\n#  关于作者：                                               \n"+
      "#  Name：dev000(dev-姓名缩写&000-怀念曾经的000宿舍的全体哥们!)   \n"+
      "#  E-Mail:dev000@mail.example                           \n"+
      "#  QQ:10000000(示例昵称)                                  \n"+

      "\n#              ：： 我存在，所以我精彩 ：：                    \n"+
      "############################################################";

    public static void initOpenTool(byte major, byte minor) {
      // There is no guard like the flag in AddUI, so each call adds another menu entry.
      JBuilderMenu.GROUP_Help.add(new BrowserAction(TITLE) {
          public void actionPerformed(Browser browser) {
            // With a null parent, the modal dialog is not tied to any IDE window.
            JOptionPane.showMessageDialog(null, ABOUT, TITLE, JOptionPane.INFORMATION_MESSAGE);
          }
      });
 }

}
