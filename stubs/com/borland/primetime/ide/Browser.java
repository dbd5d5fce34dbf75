/*
 * Stand-in for the IDE host's main window (the host is not on any registry). Its main does the
 * host's part and no more: it calls initOpenTool(byte, byte) of every class listed in an
 * OpenTools-* manifest entry on the class path, then shows a plain IDE window with a look-and-feel
 * menu and the Help group. An optional argument names the installed look and feel to start with.
 */
package com.borland.primetime.ide;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Manifest;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.borland.jbuilder.JBuilderMenu;

public class Browser extends JFrame {

    public static void main(String[] args) throws Exception {
        initOpenTools();
        if (args.length > 0)
            setLookAndFeel(args[0]);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Browser().setVisible(true);
            }
        });
    }

    /**
     * Calls initOpenTool of each class that an OpenTools-* manifest entry lists, once each.
     */
    static void initOpenTools() throws Exception {
        Set classes = new LinkedHashSet();
        Enumeration urls = Browser.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (urls.hasMoreElements()) {
            InputStream in = ((URL) urls.nextElement()).openStream();
            try {
                Iterator entries = new Manifest(in).getMainAttributes().entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    if (entry.getKey().toString().startsWith("OpenTools-")) {
                        StringTokenizer names = new StringTokenizer((String) entry.getValue());
                        while (names.hasMoreTokens())
                            classes.add(names.nextToken());
                    }
                }
            } finally {
                in.close();
            }
        }
        for (Iterator i = classes.iterator(); i.hasNext();)
            Class.forName((String) i.next()).getMethod("initOpenTool", new Class[] {byte.class, byte.class})
                .invoke(null, new Object[] {Byte.valueOf((byte) 4), Byte.valueOf((byte) 0)});
    }

    static void setLookAndFeel(String name) throws Exception {
        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < infos.length; i++)
            if (infos[i].getName().equals(name))
                UIManager.setLookAndFeel(infos[i].getClassName());
    }

    public Browser() {
        super("Browser");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JMenu lookAndFeels = new JMenu("Look and Feel");
        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < infos.length; i++) {
            final String name = infos[i].getName();
            lookAndFeels.add(new JMenuItem(name)).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        setLookAndFeel(name);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    SwingUtilities.updateComponentTreeUI(Browser.this);
                }
            });
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(lookAndFeels);
        menuBar.add(JBuilderMenu.GROUP_Help);
        setJMenuBar(menuBar);

        JToolBar toolBar = new JToolBar();
        toolBar.add(new JButton("Run"));
        toolBar.add(new JToggleButton("Debug"));
        JList list = new JList(new String[] {"Project.jpx", "Main.java", "Frame1.java"});
        JTextArea editor = new JTextArea("public class Main {\n}\n", 12, 40);
        JPanel status = new JPanel(new BorderLayout());
        status.add(new JLabel("Ready"), BorderLayout.CENTER);
        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(60);
        status.add(progress, BorderLayout.EAST);

        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list), new JScrollPane(editor)),
                BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        pack();
    }
}
