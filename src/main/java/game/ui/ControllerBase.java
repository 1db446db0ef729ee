/*
 * Wires the session's menu bar to itself as soon as it is built. The about, reply and scaling
 * items get it as action listener, and one checkbox per known option flag is added to the selector
 * with it as item listener. Action events are told apart by comparing the source with the menu
 * bar's items. Each checkbox change recomputes the whole flag set and reports it through the
 * selector.
 */
package game.ui;

import com.metaforge.olg.SessionListener;
import com.metaforge.util.Localizable;
import com.metaforge.util.Messages;
import com.metaforge.util.StringUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

/**
 * Listens on the session's menu bar: about, reply, scaling and the game options.
 */
public abstract class ControllerBase implements ActionListener, ItemListener, Observer, SessionListener, Localizable {

	protected final GameSessionBase session;

	protected ControllerBase(GameSessionBase session, SessionContext context) {
		this.session = session;
		MenuBarBase menuBar = session.getMenuBar();
		menuBar.aboutItem.addActionListener(this);
		menuBar.replyItem.addActionListener(this);
		for(JCheckBoxMenuItem item : menuBar.scalingItems) {
			item.addActionListener(this);
		}
		// one item per option flag, until an unknown one
		for(int flag = 1; flag <= Byte.MAX_VALUE && formatOption((byte) flag) != null; flag <<= 1) {
			// The loop tries the flags 1, 2, 4 and so on up to 64, because 128 exceeds
			// Byte.MAX_VALUE. It stops at the first flag for which formatOption gives null, so
			// three known options give items for 1, 2 and 4.
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(formatOption((byte) flag));
			item.addItemListener(this);
			menuBar.selector.add(item);
		}
	}

	protected abstract BaseAboutDialog createAboutDialog();

	protected abstract byte parseOption(String value);

	protected abstract String formatOption(byte flag);

	@Override
	public void actionPerformed(ActionEvent event) {
		MenuBarBase menuBar = session.getMenuBar();
		Object source = event.getSource();
		if(source == menuBar.aboutItem) {
			BaseAboutDialog dialog = createAboutDialog();
			dialog.setLocationRelativeTo(session.getFrame());
			dialog.setVisible(true);
		} else if(source == menuBar.replyItem) {
			String text = JOptionPane.showInputDialog(session.getFrame(), Messages.get("REPLY"));
			// Only a non-empty reply is sent, as the subclass's text command.
			if(!StringUtil.isEmpty(text)) {
				session.messenger.sendText(text);
			}
		} else {
			// Any other source is taken to be a scaling item. Its index in scalingItems is the
			// ScalingMode ordinal, because the menu bar fills that array in enum order.
			int mode = Arrays.asList(menuBar.scalingItems).indexOf(source);
			((GamePanel) session.game).setScaling(ScalingMode.values()[mode]);
		}
	}

	/**
	 * Reports the OR of the checked options' flags.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		OptionSelector selector = session.getMenuBar().selector;
		// The flags are rebuilt from every checkbox rather than from the one that changed, so a
		// report always holds the whole selection. For example, items for 1 and 4 checked give 5.
		int flags = 0;
		for(Component item : selector.getMenuComponents()) {
			if(((JCheckBoxMenuItem) item).getState()) {
				flags |= parseOption(((JCheckBoxMenuItem) item).getText());
			}
		}
		selector.report(flags);
	}

	@Override
	public void applyLocale(Locale locale) {
		session.getMenuBar().applyLocale(locale);
	}

	@Override
	public void update(Observable observable, Object value) {
	}
}
