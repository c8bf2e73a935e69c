package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import info.u250.iland.petwidget.PetWidget;
import info.u250.iland.label.ColoredLabel;

/**
 * block to preview one pet, with a name label below the pet view
 */
public abstract class AbstractPetCard extends Group {
	protected PetWidget petView = new PetWidget(null);
	protected ColoredLabel nameLabel = new ColoredLabel("",Color.WHITE);

	public final PetWidget getPetView() {
		return petView;
	}

	public AbstractPetCard() {
		// The card size is taken from the view once, at construction.
		this.setSize(petView.getWidth(), petView.getHeight());

		this.addActor(petView);
		this.addActor(nameLabel);
	}

	/**
	 * set the label text and place the label in the bottom middle position
	 * of the pet view
	 * 
	 * @param text
	 */
	public final void setLabelText(String text) {
		// The text is set first so that the preferred width used below belongs to the new text.
		nameLabel.setText(text);
		
		// Centers the label under the view at a fixed y of 5. For example, a view 100 wide and a
		// label 40 wide put the label 30 past the view's x.
		nameLabel.setPosition(
				petView.getX() + (petView.getWidth() - nameLabel.getPrefWidth()) / 2, 5);

	}
	
	
	
}
