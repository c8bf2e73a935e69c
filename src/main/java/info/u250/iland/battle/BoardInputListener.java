/*
 * Shows a pet info panel for the board cell under a held touch. touchDown picks the cell and adds
 * the panel to the board, touchDragged picks again and refreshes the panel as the finger moves,
 * and touchUp removes it. The picked cell is stored in board.selected, which becomes null when the
 * touch is off every cell.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.pet.hud.PetActor;

final class BoardInputListener extends InputListener {
	final Board board;

	BoardInputListener(Board board) {
		this.board = board;
	}

	private void centerPreview() {
		float x = (AppServices.getWidth() - board.preview.getWidth()) / 2f;

		board.preview.setX(x);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		Actor hit = board.hit(x, y, true);
		PetActor tile = null;
		// Cells are matched through the hit actor's parent, so only a direct child of a cell
		// selects it.
		if (hit != null && hit.getParent() != null) {
			for (PetActor t : board.cells) {
				if (t == hit.getParent()) {
					tile = t;
					break;
				}
			}
		}

		board.selected = tile;

		if (board.selected != null) {
			board.preview.refresh(board.selected);
			centerPreview();
			board.addActor(board.preview);
		}

		// Returning true keeps this listener receiving the drag and up events for this touch.
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		Actor hit = board.hit(x, y, true);
		PetActor tile = null;
		if (hit != null && hit.getParent() != null) {
			for (PetActor t : board.cells) {
				if (t == hit.getParent()) {
					tile = t;
					break;
				}
			}
		}

		board.selected = tile;

		if (board.selected != null) {
			board.preview.refresh(board.selected);
			centerPreview();
		}

		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		board.preview.remove();
		super.touchUp(event, x, y, pointer, button);
	}
}
